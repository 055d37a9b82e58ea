/*
 * Holds a single mutable static platform name, set to "youzan".
 */
package app.config2;

public class YouzanConfig {
    public static String platformName = "youzan";
}
