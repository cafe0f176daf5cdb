/* Stand-in for the Luban image compression library (not served by a registry): the filter callback. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
