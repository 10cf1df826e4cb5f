/*
 * Holds one process-wide premium flag that MainActivity sets from its preferences and the tests
 * reset.
 */
package screen.recorder.screenshot;

public class AppConfig
{
    public static boolean isPremium;
}
