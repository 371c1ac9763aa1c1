/*
 * Packs many small callbacks into one final class: a constructor fixes an integer tag in change
 * and a target object in value, and each interface method switches on that tag to decide how to
 * cast value and what to do with it. An instance only makes sense for the interface its tag was
 * built for, since any other method casts value to an unrelated type. Tags used here include 0
 * (wrapping a decoder for its output buffers), 2 and 3 (suppliers), 5 to 15 (listener and stats
 * events), 18 and 19 (caption readers) and 27 (subtitle collection).
 */
package app.decoder;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import analytics.EventTime;
import analytics.PlaybackStatsTracker;

import app.bundle.ItemListHolder;

import channel.Reply;

import collect.ImmutableSeq;
import collect.ImmutableSeqBuilder;
import collect.ImmutableSeqList;

import content.ContentInfoBuilder;
import content.LegacyContentInfoBuilder;
import content.ViewContentHelper;

import encoding.SegmentEncoder;

import extractor.CaptionReaderUtil;
import extractor.SampleNumberMapper;
import extractor.StreamMetadata;

import function.Supplier;

import input.KeyEventResponder;

import content.InputContentInfoImpl;

import java.io.IOException;
import java.util.List;

import media.AudioSettings;
import media.MetadataInfo;
import media.PlaybackSettings;
import media.PlayerError;
import media.PlayerListener;
import media.TrackGroupInfo;

import mp4.FragmentedExtractor;

import org.json.JSONException;
import org.json.JSONObject;

import player.FrameCounters;
import player.LoadControl;
import player.PlayerHolder;
import player.RenderersProvider;

import selection.SelectionParameters;
import selection.TrackInfo;
import selection.TrackInfoFactory;
import selection.TrackSelector;

import source.LoadData;
import source.LoadEventInfo;

import subtitle.EncodedEntries;
import subtitle.EntryCollector;
import subtitle.TimedEntries;

import ts.CaptionSeiReader;

import util.Consumer;
import util.ListenerEvent;
import util.ParsableBytes;
import util.Util;

import view.ViewMatcher;

import widget.ContentEditText;
import widget.ContentWrapper;

public final class ActionHandler
implements ViewMatcher,
Supplier,
ListenerEvent,
SampleNumberMapper,
Reply,
TrackInfoFactory,
Consumer {
    /**
     * Selects the branch of every switch below; a tag with no case of its own takes that switch's
     * default branch.
     */
    public final int change;
    /**
     * Target of the callback; its runtime type must match what the tag's branch casts it to, or a
     * ClassCastException follows.
     */
    public final Object value;

    /**
     * Always uses tag 14, so invoke does nothing with this instance beyond casting the listener it
     * receives.
     */
    public ActionHandler(EventTime eventTime, Object object, long timestamp) {
        this.change = 14;
        this.value = object;
    }

    public ActionHandler(EventTime eventTime, Object object, int change) {
        this.change = change;
        this.value = object;
    }

    public ActionHandler(int change, Object object) {
        this.change = change;
        this.value = object;
    }

    /**
     * Always uses tag 15 and keeps only loadData, which invoke's default branch reads to record
     * its data type on the tracker.
     */
    public ActionHandler(EventTime eventTime, LoadEventInfo loadEventInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        this.change = 15;
        this.value = loadData;
    }

    /**
     * Delivers one event to the object passed in. Tags 12 to 14 and the default branch (reached by
     * 15 and any unlisted tag) update a PlaybackStatsTracker. Tags 5 to 10 forward value to a
     * PlayerListener callback.
     */
    @Override
    public void invoke(Object object) {
        switch (this.change) {
            default: {
                LoadData loadData = (LoadData)this.value;
                PlaybackStatsTracker tracker = (PlaybackStatsTracker)object;
                tracker.getClass();
                tracker.lastDataType = loadData.dataType;
                return;
            }
            case 14: {
                ((PlaybackStatsTracker)object).getClass();
                return;
            }
            // Frame counts build up across calls, so each FrameCounters value is added to the
            // tracker's totals, not assigned.
            case 13: {
                FrameCounters counters = (FrameCounters)this.value;
                ((PlaybackStatsTracker)object).droppedFrameCount += counters.droppedFrames;
                ((PlaybackStatsTracker)object).renderedFrameCount += counters.renderedFrames;
                return;
            }
            case 12: {
                ((PlaybackStatsTracker)object).pendingError = (PlayerError)this.value;
                return;
            }
            case 10: {
                ((PlayerListener)object).onListChanged((List)this.value);
                return;
            }
            case 9: {
                ((PlayerListener)object).onMetadataChanged((MetadataInfo)this.value);
                return;
            }
            case 8: {
                // Reads the parameters from the holder's current state when invoke runs, not when
                // this handler was built.
                PlayerHolder playerHolder = (PlayerHolder)this.value;
                ((PlayerListener)object).onSettingsChanged(playerHolder.state.parameters);
                return;
            }
            case 7: {
                ((PlayerListener)object).onTextChanged((ItemListHolder)this.value);
                return;
            }
            case 6: {
                ((PlayerListener)object).onAudioSettingsChanged((AudioSettings)this.value);
                return;
            }
            case 5: {
                ((PlayerListener)object).onSettingsChanged((PlaybackSettings)this.value);
                return;
            }
        }
    }

    /**
     * Tag 27 encodes a TimedEntries batch and forwards it to an EntryCollector. Any other tag
     * appends the batch to an ImmutableSeqBuilder held in value.
     */
    @Override
    public void accept(Object object) {
        switch (this.change) {
            default: {
                ((ImmutableSeqBuilder)this.value).add((TimedEntries)object);
                return;
            }
            case 27: {
                EntryCollector collector = (EntryCollector)this.value;
                TimedEntries entries = (TimedEntries)object;
                long startTimeUs = entries.startTimeUs;
                // The encoded bytes carry the entries and duration, while the start time travels
                // beside them in EncodedEntries.
                byte[] encodedBytes = SegmentEncoder.encode(entries.entries, entries.durationUs);
                EncodedEntries encoded = new EncodedEntries(encodedBytes, startTimeUs);
                collector.pending.add(encoded);
                // Example: with an output start of 5,000,000 µs, a batch ending at 4,000,000 stays
                // pending only, while one ending at 6,000,000 is also output. A start equal to the
                // sentinel value turns this check off.
                long outputStartTimeUs = collector.outputStartTimeUs;
                // entries ending before the output start time are kept but not emitted
                if (outputStartTimeUs != -9223372036854775807L && entries.endTimeUs < outputStartTimeUs) break;
                collector.output(encoded);
                return;
            }
        }
    }

    /**
     * True when the view is an instance of any class in the array held in value, so subclasses
     * match too; an empty array matches nothing.
     */
    @Override
    public boolean matches(View view) {
        for (Class viewClass : (Class[])this.value) {
            if (!viewClass.isInstance(view)) continue;
            return true;
        }
        return false;
    }

    /**
     * Converts microseconds to a sample index clamped into the stream. Example: 2,500,000 µs at
     * 44,100 Hz gives 2,500,000 × 44,100 / 1,000,000 = 110,250, which becomes 99,999 if
     * totalSamples is 100,000; negative times clamp to 0.
     */
    @Override
    public long getSampleNumber(long timeUs) {
        StreamMetadata metadata = (StreamMetadata)this.value;
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Builds one TrackInfo per track of the group, all sharing the SelectionParameters in value.
     * trackSupport must hold at least trackGroup.length entries, in the same track order.
     */
    @Override
    public ImmutableSeqList create(int rendererIndex, TrackGroupInfo trackGroup, int[] trackSupport) {
        SelectionParameters parameters = (SelectionParameters)this.value;
        ImmutableSeqBuilder builder = ImmutableSeq.builder();
        for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
            builder.add(new TrackInfo(rendererIndex, trackGroup, trackIndex, parameters, trackSupport[trackIndex]));
        }
        return builder.build();
    }

    /**
     * value is another ActionHandler, and its own value is the KeyEventResponder that gets
     * notified.
     */
    @Override
    public void reply(Object object) {
        boolean handled;
        ActionHandler actionHandler = (ActionHandler)this.value;
        try {
            // A null reply counts as not handled. So does a reply whose handled field is missing
            // or unreadable as a boolean, via the JSONException path.
            handled = object != null ? ((JSONObject)object).getBoolean("handled") : false;
        }
        catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            handled = false;
        }
        ((KeyEventResponder)actionHandler.value).onKeyEventHandled(handled);
    }

    @Override
    public Object get() {
        // Tag 3 yields the TrackSelector and tag 2 falls through to the LoadControl. Every
        // other tag yields the RenderersProvider.
        switch (this.change) {
            default: {
                return (RenderersProvider)this.value;
            }
            case 3: {
                return (TrackSelector)this.value;
            }
            case 2: 
        }
        return (LoadControl)this.value;
    }

    /**
     * Feeds caption bytes at timeUs to a set of outputs. Tag 19 uses consumeCaptionData and tag 18
     * uses consume on a CaptionSeiReader's outputs, while any other tag reads the captionOutputs
     * of a FragmentedExtractor.
     */
    public void applyTrackTime(long timeUs, ParsableBytes data) {
        switch (this.change) {
            default: {
                CaptionReaderUtil.consume(timeUs, data, ((FragmentedExtractor)this.value).captionOutputs);
                return;
            }
            case 19: {
                CaptionReaderUtil.consumeCaptionData(timeUs, data, ((CaptionSeiReader)this.value).outputs);
                return;
            }
            case 18: 
        }
        CaptionReaderUtil.consume(timeUs, data, ((CaptionSeiReader)this.value).outputs);
    }

    /**
     * Hands content committed by an input method to the ContentEditText in value. Returns false if
     * the permission request fails, and otherwise true only when performReceiveContent returns
     * null.
     */
    public boolean commitContentFromIme(ContentWrapper wrapper, int flags, Bundle bundle) {
        ContentEditText editText = (ContentEditText)this.value;
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API level 25 and up with bit 1 of flags set, permission is requested before the
        // content is used; a failure aborts the whole commit.
        if (sdkVersion >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoImpl)wrapper.impl).requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable)((InputContentInfoImpl)wrapper.impl).getInputContentInfo();
            // The extras are copied into a new Bundle, so the caller's bundle is not modified when
            // the content info is added.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl contentInfo = (InputContentInfoImpl)wrapper.impl;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoBuilder builder;
        // From API level 31, ContentWrapper builds the payload; older levels fill a
        // LegacyContentInfoBuilder by hand. Both use source 2 and get the same link URI and
        // extras.
        if (sdkVersion >= 31) {
            builder = new ContentWrapper(clipData, 2);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
            builder = legacyBuilder;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ViewContentHelper.performReceiveContent(editText, builder.build()) == null;
    }
}
