/*
 * Immutable holder for one shell run: the exit code plus the captured output and error text, all
 * set once in the constructor.
 */
package screen.recorder.screenshot;

/**
 * What ShellExecutor returns: the shell's exit code, its output and its error text.
 */
public class CommandResult
{
    public final int result;
    public final String successMsg;
    public final String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg)
    {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }
}
