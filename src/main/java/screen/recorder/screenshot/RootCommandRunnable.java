/*
 * Keeps one command string and, whenever a thread runs it, hands it to ShellExecutor with the root
 * flag set.
 */
package screen.recorder.screenshot;

/**
 * Runs one shell command as root off the main thread.
 */
class RootCommandRunnable implements Runnable
{
    final String command;

    RootCommandRunnable(String paramString)
    {
        this.command = paramString;
    }

    @Override
    public void run()
    {
        ShellExecutor.execCommand(this.command, true);
    }
}
