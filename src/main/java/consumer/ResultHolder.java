/*
 * Records one result; received tells a null result apart from no result yet.
 */
package consumer;

/** Takes the result of work that ran on another thread (DispatchRunnable kind 5). */
public class ResultHolder {
    public boolean received;
    public Object value;

    public void accept(Object result) {
        this.value = result;
        this.received = true;
    }
}
