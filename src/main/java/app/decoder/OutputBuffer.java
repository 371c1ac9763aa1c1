/*
 * Holds one decoded subtitle and exposes it through Subtitle, with all times shifted by offsetUs.
 * Depending on the constructor used, release either returns the buffer to a BaseDecoder's pool or
 * passes it to an OutputBufferOwner.
 */
package app.decoder;

import buffer.BaseOutputBuffer;

import java.util.List;

import render.OutputBufferOwner;

import subtitle.Subtitle;

public final class OutputBuffer
extends BaseOutputBuffer
implements Subtitle {
    /**
     * Added to each event time read from stream and subtracted from positions passed in. Example:
     * with offset 2,000,000, a stream event at 500,000 is reported at 2,500,000.
     */
    public long offsetUs;
    public Subtitle stream;
    /**
     * Mode 0 comes from the no-argument constructor, and owner must then be set to an
     * ActionHandler wrapping a BaseDecoder. Mode 1 comes with an OutputBufferOwner.
     */
    public final int releaseMode;
    public Object owner;

    public OutputBuffer(OutputBufferOwner owner) {
        super();
        this.releaseMode = 1;
        this.owner = owner;
    }

    public OutputBuffer() {
        super();
        this.releaseMode = 0;
    }

    /**
     * Resets flags, time and stream; offsetUs is left as is and is overwritten when the buffer is
     * next filled.
     */
    @Override
    public final void clear() {
        this.flags = 0;
        this.timeUs = 0L;
        this.shouldBeSkipped = false;
        this.stream = null;
    }

    @Override
    public final int getNextEventIndex(long positionUs) {
        Subtitle subtitle = this.stream;
        // The getClass call throws NullPointerException when no stream is set, so the delegation
        // below fails fast.
        subtitle.getClass();
        return subtitle.getNextEventIndex(positionUs - this.offsetUs);
    }

    @Override
    public final long getEventTime(int index) {
        Subtitle subtitle = this.stream;
        subtitle.getClass();
        return subtitle.getEventTime(index) + this.offsetUs;
    }

    @Override
    public final void release() {
        switch (this.releaseMode) {
            case 0: {
                BaseDecoder decoder = (BaseDecoder)((ActionHandler)this.owner).value;
                this.clear();
                decoder.availableOutputBuffers.add(this);
                return;
            }
            default:
                ((OutputBufferOwner)this.owner).releaseOutputBuffer(this);
                return;
        }
    }

    @Override
    public final List getEventsAt(long positionUs) {
        Subtitle subtitle = this.stream;
        subtitle.getClass();
        return subtitle.getEventsAt(positionUs - this.offsetUs);
    }

    @Override
    public final int getEventCount() {
        Subtitle subtitle = this.stream;
        subtitle.getClass();
        return subtitle.getEventCount();
    }
}
