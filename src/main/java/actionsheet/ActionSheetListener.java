package actionsheet;

/**
 * Hears which item of an {@link ActionSheetDialog} was picked (the cancel item is -1).
 */
public interface ActionSheetListener {
    void onSelected(Object token, int which);
}
