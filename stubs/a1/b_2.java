package a1;

/** Media player engine stand-in: a task on the analytics handler; kind 15 releases the analytics collector, which holds no listeners here. */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * run is empty in this stub and ignores kind and target.
     */
    @Override
    public void run() {
    }
}
