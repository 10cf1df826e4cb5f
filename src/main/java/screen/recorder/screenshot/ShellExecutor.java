/*
 * Runs shell commands through one sh process, or through su when root is asked for. Each non-null
 * command is written to the shell's input with a newline, followed by exit; then standard output
 * and error are read in full if asked for, and the exit code is awaited. The result holds the exit
 * code and the two collected texts; an empty command list or any exception leaves the code at -1.
 */
package screen.recorder.screenshot;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellExecutor
{
    public static CommandResult execCommand(String command, boolean isRoot)
    {
        // Shortcut for a single command that always collects the output.
        return execCommands(new String[]{command}, isRoot, true);
    }

    public static CommandResult execCommands(String[] commands, boolean isRoot, boolean needResultMsg)
    {
        CommandResult localCommandResult;

        Log.v("Record", "execCommand isRoot " + isRoot);
        if ((commands == null) || (commands.length == 0))
            localCommandResult = new CommandResult(-1, null, null);
        else
        {
            Process proc = null;
            BufferedReader successResult = null;
            BufferedReader errorResult = null;
            StringBuilder successMsg = null;
            StringBuilder errorMsg = null;

            DataOutputStream os = null;

            int result = -1;
            try
            {
                proc = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
                os = new DataOutputStream(proc.getOutputStream());

                for (String command : commands)
                {
                    // Null entries are skipped rather than sent as blank lines.
                    if (command == null)
                        continue;

                    // getBytes encodes with the platform default charset.
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }

                // exit makes the shell end after the last command, so readLine reaches end of
                // stream and waitFor returns.
                os.writeBytes("exit\n");
                os.flush();

                if (needResultMsg)
                {
                    successMsg = new StringBuilder();
                    errorMsg = new StringBuilder();
                    successResult = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                    errorResult = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
                    String s;
                    while ((s = successResult.readLine()) != null)
                        successMsg.append(s);
                    while ((s = errorResult.readLine()) != null)
                        errorMsg.append(s);
                }

                // Waited for after the messages are read: a shell whose output fills its pipe blocks
                // until it is read.
                result = proc.waitFor();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (os != null)
                    {
                        os.close();
                    }
                    if (successResult != null)
                    {
                        successResult.close();
                    }
                    if (errorResult != null)
                    {
                        errorResult.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                if (proc != null)
                {
                    // destroy runs even after a normal exit, so no shell process is left behind.
                    proc.destroy();
                }

            }

            // The texts are null when needResultMsg is false, and empty strings when it is true
            // but nothing was printed.
            return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
        }

        return localCommandResult;
    }

}
