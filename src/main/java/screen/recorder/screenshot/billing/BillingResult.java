/*
 * Immutable response code and message. isSuccess is true only for 0, and isFailure is its exact
 * negation, so a code of 1 or -1 counts as failure.
 */
package screen.recorder.screenshot.billing;

/**
 * Outcome of a billing call: a response code (0 is success) and its message.
 */
public class BillingResult
{
    private final int response;
    private final String message;

    public BillingResult(int response, String message)
    {
        this.response = response;
        this.message = message;
    }

    public int getResponse()
    {
        return this.response;
    }

    public String getMessage()
    {
        return this.message;
    }

    public boolean isSuccess()
    {
        return this.response == 0;
    }

    public boolean isFailure()
    {
        return !isSuccess();
    }
}
