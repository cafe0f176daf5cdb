package imageload;

/**
 * What an image slot shows while its picture loads.
 */
public enum LoadStyles {
    DEFAULT
}
