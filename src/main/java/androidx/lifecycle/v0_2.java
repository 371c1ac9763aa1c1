/*
 * A single holder class whose integer kind and three untyped slots (primary, secondary, tertiary)
 * are reused for many unrelated roles: an RSA key in AndroidKeyStore that wraps AES keys for
 * secure storage, a cached engine-loading singleton, a styled-attribute and font reader,
 * view-model lookup, key-event redispatch for text input, URL launching through Custom Tabs or a
 * WebView activity, subtitle cue timing, a transport-stream section reader, an object pool, AES
 * key builders and audio or device listeners. Each role-specific constructor sets kind and fills
 * the slots in the layout its methods cast them back to. Calling a method on an instance built for
 * another role fails with a ClassCastException or NullPointerException. A few methods fill slots
 * lazily or need a prior call, such as init before consume and advanceLine before nextLine.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.urllauncher.WebViewActivity;

import aead.EaxKey;
import aead.EaxParams;
import aead.GcmKey;
import aead.GcmParams;
import aead.GcmSivKey;
import aead.GcmSivParams;
import aead.Variant;
import audiosink.SilenceProcessor;
import audiosink.StreamEventCallback;
import audiosink.TrackHolder;
import bytes.Bytes;
import cache.MemoryCache;
import channels.KeyboardChannel;
import cipher.KeyCipher;
import cipher.StorageCipher;
import common.EngineLoader;
import common.Failures;
import compat.LoudnessControllers;
import compat.ObjectPool;
import config.Settings;
import content.InputContentInfoImpl;
import daead.SivErrors;
import daead.SivKey;
import daead.SivParams;
import daead.SivVariant;
import drawables.DrawableManager;
import errors.SecurityErrors;
import events.EventSink;
import events.StreamHandler;
import extractor.ExtractorOutput;
import extractor.TrackOutput;
import factories.ComponentFactory;
import factories.TaskSink;
import factories.TaskSource;
import factory.ResetPolicy;
import interaction.InteractionHelper;
import keyboard.BackPressCallback;
import keyboard.BackPressTarget;
import keyboard.Element;
import keyboard.EmbedderResponder;
import keyboard.KeyEventDelegate;
import app.bridge.DelegateWrapper;
import channels.ChannelBinding;
import channels.ChannelUtils;
import launcher.BrowserOptions;
import launcher.NoActivityException;
import launcher.UrlLauncherApi;
import launcher.WebViewOptions;
import layout.LayoutInfo;
import loudness.ParametersListener;
import loudness.UpdateListener;
import media.Format;
import media.FormatBuilder;
import media.MimeTypes;
import app.messaging.MethodCall;
import options.ActivityOptionsHelper;
import playback.AudioProcessor;
import playback.CallbackRunnable;
import playback.ContextTask;
import playback.Pipeline;
import playback.ResourceUtils;
import app.playback.PcmFormat;
import player.DeviceIdListener;
import player.HandlerExecutor;
import player.PlayerImpl;
import player.PlayerState;
import player.RefCounted;
import pooling.PoolFactory;
import pooling.Poolable;
import pools.Pool;
import prefix.OutputPrefixes;
import requests.Request;
import res.FontFamilyEntry;
import res.FontParser;
import savedstate.StateRegistry;
import securestorage.Checks;
import securestorage.KeyHelper;
import securestorage.MigrationTask;
import app.dlna.ResultChannel;
import app.dlna.ResultListener;
import app.dlna.SsdpSearchTask;
import securestorage.SecureStorage;
import securestorage.SecureStorageOptions;
import sessions.SessionKey;
import shared.IndexComparator;
import shared.ValueHolder;
import state.BackPressSink;
import state.TwilightState;
import subtitle.Subtitle;
import text.Cue;
import threads.PoolThreadFactory;
import ts.SectionPayloadReader;
import ts.TrackIdGenerator;
import typeface.TypefaceHelper;
import util.FontCallback;
import mediautil.HandlerWrapper;
import util.ParsableBytes;
import util.TimestampAdjuster;
import util.Util;
import viewmodel.EmptyExtras;
import viewmodel.Extras;
import viewmodel.MutableExtras;
import volume.VolumeReceiver;
import webvtt.CueInfo;
import windowinfo.ListenerEntry;
import windowinfo.ListenerRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds up to three values whose roles depend on {@link #kind}.
 */
public class v0_2 implements ResultListener, UrlLauncherApi, KeyCipher, StreamHandler, Pool, Subtitle, SectionPayloadReader, InputContentInfoImpl {

    public static v0_2 instance;

    /**
     * Cached kind-17 holder that getSharedEngine creates on its first call and returns on every
     * later call.
     */
    public static v0_2 sharedInstance;

    /**
     * Chooses the role; onSuccess and onError branch on the values 2, 3 and anything else, and the
     * constructors set values such as 6 for the keystore cipher, 14 for subtitle cues, 18 for
     * styled attributes and 22 for key events.
     */
    public int kind;

    /**
     * Role-dependent slot, for example the key alias for kind 6, the unmodifiable CueInfo list for
     * kind 14, the Format for kind 15 and the handler array for kind 22.
     */
    public Object primary;

    /**
     * Role-dependent slot, for example the Context for kind 6, the per-cue start and end times for
     * kind 14, the TypedArray for kind 18 and the set of redispatched key events for kind 22.
     */
    public Object secondary;

    /**
     * Role-dependent slot, for example the SecureStorageOptions for kind 6, the sorted event times
     * for kind 14, the TrackOutput created by init for kind 15 and the KeyEventDelegate for kind
     * 22.
     */
    public Object tertiary;

    /**
     * Makes sure an RSA key pair exists in AndroidKeyStore under the alias from getKeyAlias. A
     * pair is generated only when the private key or the certificate is missing, so an existing
     * pair is reused on every later construction. The checked exceptions come from the keystore
     * and the generator and are passed on unchanged.
     */
    public v0_2(Context context, SecureStorageOptions options) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        kind = 6;
        this.secondary = context;
        this.tertiary = options;
        // getKeyAlias reads the Context in secondary and the options in tertiary, so those two
        // assignments must come first.
        String alias = getKeyAlias();
        this.primary = alias;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before getKey or getCertificate can be called; AndroidKeyStore
        // takes null because it needs no stream or password.
        keyStore.load(null);
        Key privateKey = keyStore.getKey(alias, null);
        Certificate certificate = keyStore.getCertificate(alias);
        // A half-present entry, such as a key with no certificate, counts as missing, and a full
        // new pair is generated under the same alias.
        if (privateKey == null || certificate == null) {
            Locale currentLocale = Locale.getDefault();
            try {
                // The default locale is switched to English only while the pair is generated, and
                // the finally block restores the previous locale even if generation throws.
                setLocale(Locale.ENGLISH);

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate runs from now until the same day 25 years later, so a pair
                // generated in year N stays valid until year N plus 25.
                end.add(Calendar.YEAR, 25);

                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                // buildKeySpec reads the alias from primary, which is assigned just above.
                keyPairGenerator.initialize(buildKeySpec(start, end));
                // The generated pair is kept in the keystore under the alias. The returned KeyPair
                // is not kept, because wrapKey, unwrapKey and deleteKey look the entry up by alias
                // each time.
                keyPairGenerator.generateKeyPair();
            } finally {
                setLocale(currentLocale);
            }
        }
    }

    /**
     * Copies each map entry into the Bundle as a string extra under the same key, so an empty map
     * gives an empty Bundle. launchUrl uses it to carry request headers.
     */
    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    /**
     * Builds the shared holder on first use: primary gets an EngineLoader with both flags false,
     * secondary a ComponentFactory built with 1, and tertiary a cached thread pool. The loader
     * uses the same executor and a new FlutterJNI.
     */
    public static v0_2 getSharedEngine() {
        if (sharedInstance == null) {
            ComponentFactory componentFactory = new ComponentFactory(1);
            PoolThreadFactory threadFactory = new PoolThreadFactory();
            threadFactory.threadCount = 0;

            // A cached pool creates threads on demand and reuses idle ones, and each new thread
            // comes from the PoolThreadFactory configured above.
            ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);

            FlutterJNI flutterJNI = new FlutterJNI();

            EngineLoader engineLoader = new EngineLoader();
            engineLoader.initialized = false;
            engineLoader.initStarted = false;
            engineLoader.flutterJNI = flutterJNI;
            engineLoader.executorService = executorService;

            v0_2 holder = new v0_2(17);
            holder.primary = engineLoader;
            holder.secondary = componentFactory;
            holder.tertiary = executorService;
            sharedInstance = holder;
        }
        return sharedInstance;
    }

    /**
     * Reads the attributes with defStyleRes 0 and wraps the context and the TypedArray in a
     * kind-18 holder. Call recycle on the holder once all attributes have been read.
     */
    public static v0_2 obtainStyled(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new v0_2(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * Generic constructor that takes tertiary first and then primary and secondary, so the
     * argument order differs from the slot order.
     */
    public v0_2(Object tertiary, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Generic constructor in slot order. The ordered flag only tells this signature apart from the
     * one above and is not stored.
     */
    public v0_2(Object primary, Object secondary, Object tertiary, int kind, boolean ordered) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind-7 volume stream handler. getClass fails fast with a NullPointerException on a null
     * context. onListen and onCancel use the context and AudioManager, and tertiary holds the
     * active VolumeReceiver.
     */
    public v0_2(Context context, AudioManager audioManager) {
        kind = 7;
        context.getClass();
        this.primary = context;
        this.secondary = audioManager;
    }

    /**
     * Sets only kind, leaving all three slots null for the caller to fill, as getSharedEngine does
     * for kind 17.
     */
    public v0_2(int kind) {
        this.kind = kind;
    }

    /**
     * Kind-14 subtitle index. Cue i keeps its start at position 2i and its end at 2i+1 of the
     * secondary array. Tertiary holds the same times sorted, for example cues [1000,2000] and
     * [500,1500] give secondary {1000,2000,500,1500} and tertiary {500,1000,1500,2000}.
     */
    public v0_2(ArrayList<CueInfo> cueInfos) {
        this.kind = 14;
        // The list is copied into a new ArrayList before it is wrapped, so later changes to the
        // caller's list do not reach primary.
        List<CueInfo> list = Collections.unmodifiableList(new ArrayList<>(cueInfos));
        this.primary = list;
        this.secondary = new long[cueInfos.size() * 2];
        for (int index = 0; index < cueInfos.size(); index++) {
            CueInfo cueInfo = cueInfos.get(index);
            long[] times = (long[]) this.secondary;
            times[index * 2] = cueInfo.startTimeUs;
            times[(index * 2) + 1] = cueInfo.endTimeUs;
        }
        long[] times = (long[]) this.secondary;
        // Sorting a copy keeps the start and end pairs in secondary lined up with their cues,
        // which getEventsAt relies on.
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Kind-0 view-model provider. getClass makes a null store or a null extras fail here, while
     * factory is stored without a check.
     */
    public v0_2(w0_2 store, t0_2 factory, Extras extras) {
        this.kind = 0;
        store.getClass();
        extras.getClass();
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    /**
     * Kind-15 section reader that describes its single track with container MIME type video/mp2t
     * and the given sample MIME type, both normalized. init later emits this Format to the
     * TrackOutput.
     */
    public v0_2(String mimeType) {
        this.kind = 15;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMimeType = MimeTypes.normalize("video/mp2t");
        formatBuilder.sampleMimeType = MimeTypes.normalize(mimeType);
        this.primary = new Format(formatBuilder);
    }

    /**
     * Kind-5 holder. hasCustomTabsPackage reads the Context from primary, and secondary holds a
     * ContextTask built from the same context and 1.
     */
    public v0_2(Context context) {
        this.kind = 5;
        ContextTask contextTask = new ContextTask(context, 1);
        this.primary = context;
        this.secondary = contextTask;
    }

    /**
     * Returns the view model stored under key if it is an instance of modelClass. Otherwise it
     * creates one through the factory, stores it under key and returns it. A missing key and an
     * entry of another class both take the creation path, because isInstance is false for null.
     */
    public q0_2 getViewModel(Class modelClass, String key) {
        t0_2 factory = (t0_2) this.secondary;
        w0_2 store = (w0_2) this.primary;
        store.getClass();
        LinkedHashMap models = store.a;
        q0_2 viewModel = (q0_2) models.get(key);
        if (modelClass.isInstance(viewModel)) {
            // The extra k0_2.a step on a reused instance runs only when the factory is an o0_2
            // whose d and e are set.
            o0_2 savedStateFactory = factory instanceof o0_2 ? (o0_2) factory : null;
            if (savedStateFactory != null) {
                viewModel.getClass();
                o lifecycle = savedStateFactory.d;
                if (lifecycle != null) {
                    StateRegistry registry = savedStateFactory.e;
                    registry.getClass();
                    k0_2.a(viewModel, registry, lifecycle);
                }
            }
            viewModel.getClass();
            return viewModel;
        }
        // Builds fresh extras from the stored ones and adds the key under r0_2.b, so the factory
        // can see which key it is creating for.
        MutableExtras extras = new MutableExtras((Extras) this.tertiary);
        extras.map.put(r0_2.b, key);
        q0_2 created;
        try {
            created = factory.b(modelClass, extras);
        } catch (AbstractMethodError unused) {
            created = factory.a(modelClass);
        }
        // A factory that returns null fails here with a NullPointerException, before anything is
        // put into the map.
        created.getClass();
        // put replaces any entry under the same key, for example an instance of another class, and
        // b is called on the replaced instance.
        q0_2 previous = (q0_2) models.put(key, created);
        if (previous != null) {
            previous.b();
        }
        return created;
    }

    /**
     * Returns null, so wrapKey and unwrapKey initialize the RSA cipher with no explicit parameters
     * and the provider chooses them.
     */
    public AlgorithmParameterSpec getEncryptionSpec() {
        return null;
    }

    /**
     * Prefers resolving the attribute's resource ID through ResourceUtils with the stored context.
     * The TypedArray's own getColorStateList is used when the attribute is absent, its resource ID
     * is 0, or ResourceUtils returns null.
     */
    public ColorStateList getColorStateListAttr(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceUtils.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order as getColorStateListAttr, except that a non-zero resource ID returns
     * whatever ResourceUtils.getDrawable gives, even null, without falling back to the TypedArray.
     */
    public Drawable getDrawableAttr(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return ResourceUtils.getDrawable((Context) this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Loads through the DrawableManager instead of the TypedArray. It returns null when the
     * attribute is absent or has resource ID 0, with no fallback.
     */
    public Drawable getCachedDrawableAttr(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                // Holds the manager's monitor during the load, so the lookup is serialized with
                // other code that locks the same DrawableManager object.
                synchronized (drawableManager) {
                    drawable = drawableManager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads the font resource named by attribute index. It returns null when there is no resource
     * ID, the context is restricted, the path is outside res/, or loading fails. Success is
     * reported through a CallbackRunnable posted to the main looper, so the callback runs later
     * even when the caller is already on the main thread, and failures call onFailed directly.
     */
    public Typeface loadFont(int index, int style, FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // The TypedValue is created on the first call and then reused as a scratch buffer by
            // every later call on this holder.
            if (((TypedValue) this.tertiary) == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                // Passing true resolves references, so typedValue.string holds the final file path
                // of the resource.
                resources.getValue(resourceId, typedValue, true);
                CharSequence string = typedValue.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
                }
                String path = string.toString();
                // Only paths under res/ are loaded; anything else reports failure and returns
                // null.
                if (!path.startsWith("res/")) {
                    fontCallback.onFailed();
                } else {
                    int assetCookie = typedValue.assetCookie;
                    MemoryCache typefaceCache = TypefaceHelper.cache;
                    // The cache key combines resources, resource ID, path, asset cookie and style,
                    // so the same file asked for with two styles is cached as two entries.
                    Typeface cachedTypeface = (Typeface) typefaceCache.get(TypefaceHelper.cacheKey(resources, resourceId, path, assetCookie, style));
                    if (cachedTypeface != null) {
                        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(fontCallback, 13, cachedTypeface));
                        typeface = cachedTypeface;
                    } else {
                        try {
                            // Font-family XML is told apart from a single font file only by the
                            // .xml ending, compared case-insensitively.
                            if (path.toLowerCase().endsWith(".xml")) {
                                FontFamilyEntry familyEntry = FontParser.parse(resources.getXml(resourceId), resources);
                                if (familyEntry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    fontCallback.onFailed();
                                    return typeface;
                                }
                                // For a family the helper receives the callback and its result is
                                // returned as is, so this method does not post the callback
                                // itself.
                                return TypefaceHelper.createFromFamily(context, familyEntry, resources, resourceId, path, typedValue.assetCookie, style, fontCallback);
                            }
                            Typeface loadedTypeface = TypefaceHelper.impl.createFromFontFile(context, resources, resourceId, path, style);
                            if (loadedTypeface != null) {
                                // Only non-null typefaces are cached, so a failed load is retried
                                // on the next call.
                                typefaceCache.put(TypefaceHelper.cacheKey(resources, resourceId, path, assetCookie, style), loadedTypeface);
                            }
                            if (loadedTypeface != null) {
                                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(fontCallback, 13, loadedTypeface));
                            } else {
                                fontCallback.onFailed();
                            }
                            return loadedTypeface;
                        } catch (XmlPullParserException exception) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), exception);
                        } catch (IOException exception) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), exception);
                        }
                        // Reached only after a parse or read exception was logged; typeface is
                        // still null, so null is returned below.
                        fontCallback.onFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Provides the RSA/ECB/PKCS1Padding transformation from the AndroidKeyStoreBCWorkaround
     * provider, and both wrapKey and unwrapKey use it so the two sides match.
     */
    public Cipher getRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    /**
     * Returns false only for an event that redispatchKeyEvent is sending back through the view
     * tree. The set entry added before that dispatch is removed here, so the event takes normal
     * handling instead of looping. Every other event is claimed and true is returned: with no
     * handlers it is redispatched at once, otherwise each handler gets the event and its own
     * BackPressSink sharing one BackPressCallback.
     */
    public boolean dispatchKeyEvent2(KeyEvent keyEvent) {
        Element[] handlers = (Element[]) this.primary;
        if (((HashSet) this.secondary).remove(keyEvent)) {
            return false;
        }
        if (handlers.length <= 0) {
            redispatchKeyEvent(keyEvent);
            return true;
        }
        BackPressCallback callback = new BackPressCallback(this, keyEvent);
        for (Element handler : handlers) {
            BackPressSink sink = new BackPressSink();
            sink.callback = callback;
            sink.handled = false;
            handler.handleEvent(keyEvent, sink);
        }
        return true;
    }

    /**
     * Makes sure a line is waiting in tertiary and returns false only at end of input. A waiting
     * line is kept, so repeated calls read nothing more. Queued lines are used as they are, while
     * reader lines are trimmed and blank ones skipped; for example reader lines "  " and " a "
     * leave "a" in tertiary.
     */
    public boolean advanceLine() throws IOException {
        ArrayDeque pendingLines = (ArrayDeque) this.secondary;
        if (((String) this.tertiary) != null) {
            return true;
        }
        do {
            if (!pendingLines.isEmpty()) {
                String line = (String) pendingLines.poll();
                // A null queued line fails here with a NullPointerException.
                line.getClass();
                this.tertiary = line;
                return true;
            }
            String line = ((BufferedReader) this.primary).readLine();
            this.tertiary = line;
            if (line == null) {
                return false;
            }
            this.tertiary = line.trim();
        } while (((String) this.tertiary).isEmpty());
        return true;
    }

    /**
     * The key can encrypt and decrypt. The certificate subject is CN=<alias> with serial 1,
     * valid between the given dates. The digest, block mode and padding must match the
     * RSA/ECB/PKCS1Padding transformation used by getRsaCipher.
     */
    public KeyGenParameterSpec buildKeySpec(Calendar notBefore, Calendar notAfter) {
        return new KeyGenParameterSpec.Builder((String) this.primary, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setCertificateSubject(new X500Principal(ChannelUtils.concat("CN=", (String) this.primary))).setDigests(KeyProperties.DIGEST_SHA256).setBlockModes(KeyProperties.BLOCK_MODE_ECB).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).setCertificateSerialNumber(BigInteger.valueOf(1L)).setCertificateNotBefore(notBefore.getTime()).setCertificateNotAfter(notAfter.getTime()).build();
    }

    /**
     * Takes the line found by advanceLine and clears tertiary so the next call fetches a new one,
     * and throws NoSuchElementException at end of input.
     */
    public String nextLine() throws IOException {
        if (!advanceLine()) {
            throw new NoSuchElementException();
        }
        String line = (String) this.tertiary;
        this.tertiary = null;
        return line;
    }

    /**
     * Tries to apply the key event to the active text input and, if that does not handle it, sends
     * it back through the view tree. It does nothing when no delegate is set. The event is added
     * to the set before the root view dispatches it; dispatchKeyEvent2 removes it when it comes
     * back. If it is still in the set afterward, it never came back and a warning is logged.
     */
    public void redispatchKeyEvent(KeyEvent keyEvent) {
        HashSet redispatchedEvents = (HashSet) this.secondary;
        KeyEventDelegate delegate = (KeyEventDelegate) this.tertiary;
        if (delegate != null) {
            BackPressTarget view = (BackPressTarget) delegate;
            io.flutter.plugin.editing.k_2 textInputPlugin = view.textInputPlugin;
            boolean handled = false;
            if (textInputPlugin.b.isAcceptingText()) {
                InputConnection inputConnection = textInputPlugin.j;
                if (inputConnection != null) {
                    if (inputConnection instanceof io.flutter.plugin.editing.d_2) {
                        io.flutter.plugin.editing.d_2 adaptor = (io.flutter.plugin.editing.d_2) inputConnection;
                        SpannableStringBuilder editable = adaptor.d;
                        // Only key-down events reach the adaptor. Key-up events stay unhandled
                        // and are redispatched.
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            // DPAD left and right go to d, with the boolean as direction. DPAD up
                            // and down go to e. The shift state is passed through in both cases.
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                handled = adaptor.d(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = adaptor.d(false, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                                handled = adaptor.e(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = adaptor.e(false, keyEvent.isShiftPressed());
                            } else if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) && (adaptor.e.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                                adaptor.performEditorAction(adaptor.e.imeOptions & EditorInfo.IME_MASK_ACTION);
                                handled = true;
                            } else {
                                // Replaces the selection with the key's character and puts the
                                // cursor right after it. For example, in "abc" with selection 1 to
                                // 3, typing x gives "ax" with the cursor at 2. min and max handle
                                // a selection whose start is after its end. A negative selection
                                // or a key with no Unicode character leaves handled false.
                                int selectionStart = Selection.getSelectionStart(editable);
                                int selectionEnd = Selection.getSelectionEnd(editable);
                                int unicodeChar = keyEvent.getUnicodeChar();
                                if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                    int start = Math.min(selectionStart, selectionEnd);
                                    int end = Math.max(selectionStart, selectionEnd);
                                    // The delete, insert and selection change happen inside one
                                    // batch edit, so they are reported as a single change.
                                    adaptor.beginBatchEdit();
                                    if (start != end) {
                                        editable.delete(start, end);
                                    }
                                    editable.insert(start, String.valueOf((char) unicodeChar));
                                    int cursor = start + 1;
                                    adaptor.setSelection(cursor, cursor);
                                    adaptor.endBatchEdit();
                                    handled = true;
                                }
                            }
                        }
                    } else {
                        // Input connections of any other type get the raw event through
                        // sendKeyEvent, and its result decides whether the event is redispatched.
                        handled = inputConnection.sendKeyEvent(keyEvent);
                    }
                }
            }
            if (!handled) {
                redispatchedEvents.add(keyEvent);
                view.getRootView().dispatchKeyEvent(keyEvent);
                if (redispatchedEvents.remove(keyEvent)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
                }
            }
        }
    }

    /**
     * Records the layout info for the activity and notifies only that activity's listeners.
     * Nothing is notified when the info equals what is already stored. The map and the comparison
     * are guarded by the lock, while listeners run after the lock is released.
     */
    public void setWindowLayoutInfo(Activity activity, LayoutInfo layoutInfo) {
        WeakHashMap layoutInfos = (WeakHashMap) this.tertiary;
        // getClass makes a null activity or a null layoutInfo fail before the lock is taken.
        activity.getClass();
        layoutInfo.getClass();
        ReentrantLock reentrantLock = (ReentrantLock) this.secondary;
        reentrantLock.lock();
        try {
            // The first report for an activity compares against null, which is never equal, so it
            // is always stored and sent to the listeners.
            if (layoutInfo.equals((LayoutInfo) layoutInfos.get(activity))) {
                return;
            }
            // The map is a WeakHashMap, so an entry goes away once its Activity is no longer
            // reachable elsewhere.
            layoutInfos.put(activity, layoutInfo);
        } finally {
            reentrantLock.unlock();
        }
        for (ListenerEntry entry : ((ListenerRegistry) ((ValueHolder) this.primary).value).listeners) {
            if (!entry.activity.equals(activity)) {
                continue;
            }
            // The entry's last info is updated before its callback runs.
            entry.lastInfo = layoutInfo;
            entry.callback.accept(layoutInfo);
        }
    }

    /**
     * Opens the URL in a Custom Tab when allowed and when every header is on a short list, and
     * otherwise in WebViewActivity. It throws NoActivityException when no activity is attached. It
     * returns false only when WebViewActivity cannot be started, since a failed Custom Tab start
     * falls through to the WebView.
     */
    public boolean launchUrl(String url, boolean allowCustomTab, WebViewOptions webViewOptions, BrowserOptions browserOptions) {
        Map headers = webViewOptions.headers;
        Activity activity = (Activity) this.tertiary;
        if (activity == null) {
            throw new NoActivityException();
        }
        Bundle headersBundle = toBundle(headers);
        if (allowCustomTab) {
            boolean onlySafeHeaders = true;
            Iterator iterator = headers.keySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // Header names are lowercased with Locale.US, so for example Accept passes while
                // Authorization forces the WebView path. An empty header map keeps onlySafeHeaders
                // true.
                switch (((String) iterator.next()).toLowerCase(Locale.US)) {
                    case "accept":
                    case "content-language":
                    case "content-type":
                    case "accept-language":
                        break;
                    default:
                        onlySafeHeaders = false;
                        break;
                }
            }
            if (onlySafeHeaders) {
                Uri uri = Uri.parse(url);
                Context context = (Activity) this.tertiary;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The title is shown (1) or hidden (0) according to browserOptions.showTitle.
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.showTitle ? 1 : 0);
                // The intent was just created, so the session extra is always absent and a null
                // binder is put under that key.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionBundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
                // The first locale of the adjusted default list supplies the Accept-Language
                // value, which is added only if the headers bundle has none yet.
                String languageTag = adjustedDefault.size() > 0 ? adjustedDefault.get(0).toLanguageTag() : null;
                if (!TextUtils.isEmpty(languageTag)) {
                    Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
                    if (!bundleExtra.containsKey("Accept-Language")) {
                        bundleExtra.putString("Accept-Language", languageTag);
                        intent.putExtra("com.android.browser.headers", bundleExtra);
                    }
                }
                Bundle optionsBundle = null;
                ActivityOptions activityOptions;
                // On API 34 and later the options ask to share the caller's identity. On API 36
                // and later background interaction is allowed unless the intent carries the
                // disable extra, which this intent never sets.
                if (Build.VERSION.SDK_INT >= 34) {
                    activityOptions = ActivityOptions.makeBasic();
                    ActivityOptionsHelper.setShareIdentity(activityOptions);
                } else {
                    activityOptions = null;
                }
                if (Build.VERSION.SDK_INT >= 36) {
                    if (activityOptions == null) {
                        activityOptions = ActivityOptions.makeBasic();
                    }
                    InteractionHelper.setBackgroundInteractionAllowed(activityOptions, !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false));
                }
                // Below API 34 optionsBundle stays null and the activity starts without options.
                if (activityOptions != null) {
                    optionsBundle = activityOptions.toBundle();
                }
                intent.putExtra("com.android.browser.headers", headersBundle);
                try {
                    intent.setData(uri);
                    context.startActivity(intent, optionsBundle);
                    return true;
                } catch (ActivityNotFoundException unused) {
                }
            }
        }
        Activity webViewHost = (Activity) this.tertiary;
        boolean enableJavaScript = webViewOptions.enableJavaScript;
        boolean enableDomStorage = webViewOptions.enableDomStorage;
        // The WebView intent carries the URL, the JavaScript and DOM storage flags and every
        // header, including ones outside the Custom Tab list.
        Intent webViewIntent = new Intent(webViewHost, WebViewActivity.class).putExtra("url", url).putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage).putExtra("com.android.browser.headers", headersBundle);
        try {
            ((Activity) this.tertiary).startActivity(webViewIntent);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    /**
     * Releases the TypedArray. The attribute readers and loadFont all read it, so call this only
     * after the last of them.
     */
    public void recycle() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Drops the session key mapped to this request and lowers that key's reference count under the
     * count's own lock. A request that was never mapped, or was already released, fails with a
     * NullPointerException at getClass, while a key with no count entry is a silent no-op.
     */
    public void releaseRequest(Request request) {
        SessionKey sessionKey = (SessionKey) ((HashMap) this.primary).remove(request);
        sessionKey.getClass();
        RefCounted refCounted = ((PlayerState) this.tertiary).refCounts.get(sessionKey);
        if (refCounted == null) {
            return;
        }
        synchronized (refCounted) {
            refCounted.count--;
        }
    }

    /**
     * The controller is updated only for a codec that was tracked and only while a controller
     * exists.
     */
    public void removeCodec(MediaCodec mediaCodec) {
        if (((HashSet) this.primary).remove(mediaCodec) && this.tertiary != null) {
            ((LoudnessCodecController) this.tertiary).removeMediaCodec(mediaCodec);
        }
    }

    /**
     * Replaces the loudness controller for a new audio session and re-adds every tracked codec.
     * Codecs the new controller rejects are dropped from the set; for example {A, B} where B is
     * refused becomes {A}.
     */
    public void createLoudnessController(int sessionId) {
        LoudnessCodecController loudnessCodecController = (LoudnessCodecController) this.tertiary;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
            // The slot is cleared right after close, so if creating the new controller throws, the
            // closed controller is not left in place.
            this.tertiary = null;
        }
        LoudnessCodecController newController = LoudnessControllers.create(sessionId, new ParametersListener(this));
        this.tertiary = newController;
        Iterator iterator = ((HashSet) this.primary).iterator();
        while (iterator.hasNext()) {
            if (!newController.addMediaCodec((MediaCodec) iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Sets both the process default locale and the locale of the stored context's resource
     * configuration. The constructor uses it around key generation and restores the old locale
     * afterward.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = (Context) this.secondary;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    /**
     * Returns true when the package that resolves an http view intent, if any, also offers the
     * Custom Tabs service. The extra package list is the empty list, so only that default browser
     * is checked. With no default browser nothing is searched, a warning is logged on API 30 and
     * later, and false is returned.
     */
    public boolean hasCustomTabsPackage() {
        Context context = (Context) this.primary;
        List<String> list = Collections.emptyList();
        PackageManager packageManager = context.getPackageManager();
        List<String> candidates = list == null ? new ArrayList<>() : list;
        ResolveInfo defaultBrowser = packageManager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
        if (defaultBrowser != null) {
            String packageName = defaultBrowser.activityInfo.packageName;
            ArrayList<String> withDefault = new ArrayList<>(candidates.size() + 1);
            withDefault.add(packageName);
            if (list != null) {
                withDefault.addAll(list);
            }
            candidates = withDefault;
        }
        String found = null;
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        Iterator<String> iterator = candidates.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
                }
                break;
            } else {
                String next = iterator.next();
                intent.setPackage(next);
                if (packageManager.resolveService(intent, 0) != null) {
                    found = next;
                    break;
                }
            }
        }
        return found != null;
    }

    /**
     * Writes the whole remaining payload as one key-frame sample. Its time is the adjuster's last
     * unadjusted timestamp plus its offset, or the first sample timestamp when the last one equals
     * -9223372036854775807L. For example last 1000000 and offset 500 give 1000500. Nothing is
     * written when the time or the offset equals that value. init must run first, since it stores
     * the adjuster and the TrackOutput.
     */
    @Override
    public void consume(ParsableBytes data) {
        ((TimestampAdjuster) this.secondary).getClass();
        TimestampAdjuster adjuster = (TimestampAdjuster) this.secondary;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs;
            sampleTimeUs = lastUnadjustedUs != -9223372036854775807L ? lastUnadjustedUs + adjuster.timestampOffsetUs : adjuster.getFirstSampleTimestampUs();
        }
        long offsetUs;
        synchronized (adjuster) {
            offsetUs = adjuster.timestampOffsetUs;
        }
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            Format format = (Format) this.primary;
            // A changed offset is first sent to the track as a new Format carrying
            // subsampleOffsetUs, and the Format is kept so the next sample is compared against it.
            if (offsetUs != format.subsampleOffsetUs) {
                FormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.subsampleOffsetUs = offsetUs;
                Format updated = new Format(formatBuilder);
                this.primary = updated;
                ((TrackOutput) this.tertiary).format(updated);
            }
            int sampleSize = data.bytesLeft();
            ((TrackOutput) this.tertiary).sampleData(sampleSize, data);
            ((TrackOutput) this.tertiary).sampleMetadata(sampleTimeUs, MediaCodec.BUFFER_FLAG_KEY_FRAME, sampleSize, 0, null);
        }
    }

    /**
     * Marks a Poolable as released and, unless the reset policy kind is 13, clears the instance
     * before the pool takes it back. With any other policy kind the instance must be a List. The
     * pool's own result is returned.
     */
    @Override
    public boolean release(Object instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getVerifier().released = true;
        }
        switch (((ResetPolicy) this.secondary).kind) {
            case 13:
                break;
            default:
                ((List) instance).clear();
                break;
        }
        return ((ObjectPool) this.tertiary).release(instance);
    }

    /**
     * Stores the timestamp adjuster and opens one track of type 5 with a newly generated ID. The
     * Format from the constructor is sent to that track right away, so later consume calls only
     * send format changes.
     */
    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        this.secondary = timestampAdjuster;
        idGenerator.generateNewId();
        idGenerator.maybeThrowUninitialized();
        TrackOutput trackOutput = extractorOutput.track(idGenerator.trackId, 5);
        this.tertiary = trackOutput;
        trackOutput.format((Format) this.primary);
    }

    /**
     * Searches the sorted start and end times. A result at or past the end of the array means no
     * later event and becomes -1.
     */
    @Override
    public int getNextEventIndex(long timeUs) {
        long[] sortedTimes = (long[]) this.tertiary;
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false);
        return index < sortedTimes.length ? index : -1;
    }

    /**
     * Both checks reject an index outside 0 to length minus 1. Indices run over the sorted
     * boundary times, so with cues [1000,2000] and [500,1500] index 1 gives 1000.
     */
    @Override
    public long getEventTime(int index) {
        ResourceUtils.checkArgument(index >= 0);
        long[] sortedTimes = (long[]) this.tertiary;
        ResourceUtils.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public Uri getContentUri() {
        return (Uri) this.primary;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.tertiary;
    }

    /**
     * Deletes the alias entry, after which unwrapKey fails with "No key found under alias" and
     * keys wrapped earlier cannot be recovered. The next kind-6 construction generates a new pair,
     * because the key and certificate lookups then find nothing.
     */
    @Override
    public void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry((String) this.primary);
    }

    /**
     * Reuses a pooled instance or creates one through the factory.
     * Poolable instances are marked as not released before they are returned.
     */
    @Override
    public Object acquire() {
        Object instance = ((ObjectPool) this.tertiary).acquire();
        if (instance == null) {
            instance = ((PoolFactory) this.primary).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        if (instance instanceof Poolable) {
            ((Poolable) instance).getVerifier().released = false;
        }
        return instance;
    }

    /**
     * kind 2 installs the preferences from primary into the storage and passes success on to the
     * holder in secondary. kind 3 completes a migration after the second authentication. Any other
     * kind runs one secure-storage method call from the request in tertiary and sends its outcome
     * to the request's result channel.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2: {
                Void unused = (Void) result;
                ((SecureStorage) this.tertiary).preferences = (SharedPreferences) this.primary;
                ((v0_2) this.secondary).onSuccess(null);
                return;
            }
            case 3: {
                Checks.checkValue(result);
                MigrationTask migrationTask = (MigrationTask) this.tertiary;
                ResultListener callback = migrationTask.callback;
                try {
                    Log.d("FlutterSecureStorage", "Step 6/7: Initializing current biometric cipher...");
                    SecureStorage storage = migrationTask.storage;
                    // The authenticated Cipher passed in primary becomes the basis of the new
                    // storage cipher.
                    StorageCipher storageCipher = storage.cipherFactory.createStorageCipher(storage.context, (Cipher) this.primary);
                    Log.d("FlutterSecureStorage", "Step 7/7: Encrypting all data with current biometric cipher...");
                    // Every value from the map in secondary is encrypted with the new cipher and
                    // written through the migration's preferences.
                    SecureStorage.encryptAll((HashMap) this.secondary, migrationTask.preferences, storageCipher);
                    // The new cipher is installed only after encryptAll succeeds, so a failure
                    // leaves the previous cipher in place and the callback gets the error.
                    storage.storageCipher = storageCipher;
                    Log.i("FlutterSecureStorage",
                            "Biometric\u2192Biometric migration completed! Data now uses new biometric cipher.");
                    callback.onSuccess(null);
                } catch (Exception exception) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", exception);
                    callback.onError(exception);
                }
                return;
            }
            default: {
                Void unused = (Void) result;
                SecureStorage storage = (SecureStorage) this.primary;
                SsdpSearchTask request = (SsdpSearchTask) this.tertiary;
                ResultChannel methodResult = (ResultChannel) request.tertiary;
                try {
                    MethodCall call = (MethodCall) request.primary;
                    String method = call.method;
                    boolean available = false;
                    String value = null;
                    switch (method) {
                        case "isDeviceSecure":
                            methodResult.success(storage.isDeviceSecure());
                            return;
                        case "isBiometricAvailable":
                            // On API 30+ a strong biometric, or with biometricOnly off also the
                            // device credential, must be usable, and the device must also be
                            // secure. Older APIs rely on device security alone.
                            if (Build.VERSION.SDK_INT >= 30) {
                                BiometricManager biometricManager = storage.context.getSystemService(BiometricManager.class);
                                if (biometricManager != null
                                        && biometricManager.canAuthenticate(storage.options.biometricOnly ? BiometricManager.Authenticators.BIOMETRIC_STRONG : BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS && storage.isDeviceSecure()) {
                                    available = true;
                                }
                            } else {
                                available = storage.isDeviceSecure();
                            }
                            methodResult.success(available);
                            return;
                        // apply updates the preferences in memory at once and writes to disk in
                        // the background, so success is reported without waiting for the write.
                        case "delete": {
                            String key = KeyHelper.getKey(storage, call);
                            SharedPreferences.Editor editor = storage.preferences.edit();
                            editor.remove(key);
                            editor.apply();
                            methodResult.success(null);
                            return;
                        }
                        case "deleteAll": {
                            SharedPreferences.Editor editor = storage.preferences.edit();
                            editor.clear();
                            editor.apply();
                            methodResult.success(null);
                            return;
                        }
                        // A missing key answers null. A stored value is returned as is only when
                        // plain text is allowed and encryption is not required; otherwise it is
                        // Base64-decoded, decrypted and decoded with SecureStorage.CHARSET.
                        case "read": {
                            String key = KeyHelper.getKey(storage, call);
                            if (storage.preferences.contains(key)) {
                                try {
                                    String stored = storage.preferences.getString(key, null);
                                    SecureStorageOptions options = storage.options;
                                    if (options.plainTextAllowed && !options.encryptionRequired) {
                                        value = stored;
                                    } else if (stored != null) {
                                        byte[] encrypted = Base64.decode(stored, Base64.DEFAULT);
                                        byte[] decrypted = storage.storageCipher.decrypt(encrypted);
                                        value = new String(decrypted, SecureStorage.CHARSET);
                                    }
                                } catch (Exception readError) {
                                    // The read is retried once, in the same way, only when
                                    // handleStorageError returns true. Otherwise the original
                                    // error is rethrown, and a second failure reaches the outer
                                    // catch.
                                    if (!storage.handleStorageError("read", key, readError)) {
                                        throw readError;
                                    }
                                    String stored = storage.preferences.getString(key, null);
                                    SecureStorageOptions options = storage.options;
                                    if (options.plainTextAllowed && !options.encryptionRequired) {
                                        value = stored;
                                    } else if (stored != null) {
                                        byte[] encrypted = Base64.decode(stored, Base64.DEFAULT);
                                        byte[] decrypted = storage.storageCipher.decrypt(encrypted);
                                        value = new String(decrypted, SecureStorage.CHARSET);
                                    }
                                }
                                methodResult.success(value);
                                return;
                            }
                            methodResult.success(null);
                            return;
                        }
                        case "write": {
                            String key = KeyHelper.getKey(storage, call);
                            // The value comes from the call's "value" argument; a missing or null
                            // value is answered with an error coded null instead of a write.
                            String newValue = (String) ((Map) call.arguments).get("value");
                            if (newValue != null) {
                                try {
                                    storage.write(key, newValue);
                                } catch (Exception writeError) {
                                    if (!storage.handleStorageError("write", key, writeError)) {
                                        throw writeError;
                                    }
                                    // Same single retry as for read, taken only when
                                    // handleStorageError returns true.
                                    storage.write(key, newValue);
                                }
                                methodResult.success(null);
                                return;
                            }
                            methodResult.error("null", null, null);
                            return;
                        }
                        case "containsKey": {
                            String key = KeyHelper.getKey(storage, call);
                            // Checks only whether the key is present in the preferences; nothing
                            // is decrypted.
                            methodResult.success(storage.preferences.contains(key));
                            return;
                        }
                        case "readAll": {
                            HashMap values;
                            try {
                                values = storage.readAll();
                            } catch (Exception readAllError) {
                                if (!storage.handleStorageError("readAll", null, readAllError)) {
                                    throw readAllError;
                                }
                                values = storage.readAll();
                            }
                            methodResult.success(values);
                            return;
                        }
                        default:
                            break;
                    }
                    // Reached only for a method name not matched above.
                    methodResult.notImplemented();
                } catch (Exception exception) {
                    // When resetOnError is set, any failure clears every stored entry and is
                    // answered with the success value "Data has been reset" instead of an error. A
                    // failure while clearing is reported in its place.
                    if (((SecureStorageOptions) this.secondary).resetOnError) {
                        try {
                            SharedPreferences.Editor editor = storage.preferences.edit();
                            editor.clear();
                            editor.apply();
                            methodResult.success("Data has been reset");
                        } catch (Exception resetError) {
                            request.reportError(resetError);
                        }
                    } else {
                        request.reportError(exception);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mirrors onSuccess by kind: kind 2 forwards the error to the holder in secondary, kind 3
     * wraps it in a migration-cancelled exception that keeps the cause, and any other kind reports
     * it through the request.
     */
    @Override
    public void onError(Exception exception) {
        switch (kind) {
            case 2:
                ((v0_2) this.secondary).onError(exception);
                return;
            case 3: {
                Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", exception);
                ((MigrationTask) this.tertiary).callback.onError(new Exception("Migration cancelled: Second biometric authentication failed", exception));
                return;
            }
            default:
                ((SsdpSearchTask) this.tertiary).reportError(exception);
                return;
        }
    }

    /**
     * Each cue adds a start and an end time, so two cues give four events.
     */
    @Override
    public int getEventCount() {
        return ((long[]) this.tertiary).length;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    /**
     * Unregisters the receiver registered by onListen and clears the slot, so a second cancel does
     * nothing instead of unregistering a receiver that is no longer registered.
     */
    @Override
    public void onCancel() {
        VolumeReceiver receiver = (VolumeReceiver) this.tertiary;
        if (receiver != null) {
            ((Context) this.primary).unregisterReceiver(receiver);
            this.tertiary = null;
        }
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Returns the cues active at timeUs, meaning start at or before timeUs and end after it, so a
     * cue [1000,2000] is not returned at 2000. Cues with a set line come first, in list order.
     * Cues whose line equals -Float.MAX_VALUE are sorted with IndexComparator(3) and added after
     * them.
     */
    @Override
    public List getEventsAt(long timeUs) {
        ArrayList cues = new ArrayList();
        ArrayList unpositionedCueInfos = new ArrayList();
        for (int index = 0; index < ((List) this.primary).size(); index++) {
            long[] times = (long[]) this.secondary;
            if (times[index * 2] <= timeUs && timeUs < times[(index * 2) + 1]) {
                CueInfo cueInfo = (CueInfo) ((List) this.primary).get(index);
                Cue cue = cueInfo.cue;
                if (cue.line == -Float.MAX_VALUE) {
                    unpositionedCueInfos.add(cueInfo);
                } else {
                    cues.add(cue);
                }
            }
        }
        Collections.sort(unpositionedCueInfos, new IndexComparator(3));
        for (int index = 0; index < unpositionedCueInfos.size(); index++) {
            Cue cue = ((CueInfo) unpositionedCueInfos.get(index)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            int zIndex = cue.zIndex;
            // Each such cue is rebuilt with line -1 - index and line type 1, so the first gets -1
            // and the second -2, while its other properties are copied unchanged.
            cues.add(new Cue(text, textAlignment, multiRowAlignment, bitmap, -1 - index, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex));
        }
        return cues;
    }

    /**
     * Starts sending volume changes to events. fetchInitialVolume is true only when the arguments
     * are a Map holding a Boolean true under that key. Any receiver left from an earlier listen is
     * unregistered first, so at most one is registered per holder.
     */
    @Override
    public void onListen(Object arguments, EventSink events) {
        AudioManager audioManager = (AudioManager) this.secondary;
        Context context = (Context) this.primary;
        Map map = arguments instanceof Map ? (Map) arguments : null;
        Object fetchInitialValue = map != null ? map.get("fetchInitialVolume") : null;
        Boolean fetchInitialFlag = fetchInitialValue instanceof Boolean ? (Boolean) fetchInitialValue : null;
        boolean fetchInitialVolume = fetchInitialFlag != null ? fetchInitialFlag.booleanValue() : false;
        VolumeReceiver previousReceiver = (VolumeReceiver) this.tertiary;
        if (previousReceiver != null) {
            context.unregisterReceiver(previousReceiver);
            this.tertiary = null;
        }
        VolumeReceiver receiver = new VolumeReceiver(events, audioManager);
        this.tertiary = receiver;
        context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        // When asked, the current value is sent at once, before any volume-change broadcast
        // arrives.
        if (fetchInitialVolume) {
            events.success(com.bumptech.glide.d_2.s(audioManager));
        }
    }

    @Override
    public Cipher getCipher(Context context) {
        return null;
    }

    /**
     * Recovers an AES secret key that wrapKey wrapped with the alias's public key. It fails when
     * the alias has no entry or its key is not a PrivateKey.
     */
    @Override
    public Key unwrapKey(byte[] wrappedKey) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) this.primary;
        Key key = keyStore.getKey(alias, null);
        if (key == null) {
            throw new Exception(ChannelUtils.concat("No key found under alias: ", alias));
        }
        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }
        PrivateKey privateKey = (PrivateKey) key;
        Cipher rsaCipher = getRsaCipher();
        rsaCipher.init(Cipher.UNWRAP_MODE, privateKey, getEncryptionSpec());
        return rsaCipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
    }

    /**
     * The key is wrapped with the certificate's public key, so only
     * the private key under the same alias can unwrap it.
     */
    @Override
    public byte[] wrapKey(SecretKeySpec secretKeySpec) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) this.primary;
        Certificate certificate = keyStore.getCertificate(alias);
        // A missing certificate or public key under the alias is reported with an exception naming
        // the alias instead of failing later in the cipher.
        if (certificate == null) {
            throw new Exception(ChannelUtils.concat("No certificate found under alias: ", alias));
        }
        PublicKey publicKey = certificate.getPublicKey();
        if (publicKey == null) {
            throw new Exception(ChannelUtils.concat("No key found under alias: ", alias));
        }
        Cipher rsaCipher = getRsaCipher();
        rsaCipher.init(Cipher.WRAP_MODE, publicKey, getEncryptionSpec());
        return rsaCipher.wrap(secretKeySpec);
    }

    /**
     * Checks, in order, that parameters and key material are present, that the key length equals
     * keySizeBytes, and that an ID is given exactly when the parameters require one. For example
     * keySizeBytes 16 with 32 bytes of material fails with "Key size mismatch". After any fail
     * call the method returns null.
     */
    public EaxKey buildAesEaxKey() {
        EaxParams params = (EaxParams) this.primary;
        if (params == null || ((ValueHolder) this.secondary) == null) {
            SecurityErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (params.keySizeBytes != ((Bytes) ((ValueHolder) this.secondary).value).data.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
        }
        if (((EaxParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((EaxParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        Variant variant = ((EaxParams) this.primary).variant;
        Bytes outputPrefix;
        // NO_PREFIX adds no output prefix, while CRUNCHY and TINK derive the prefix from the ID,
        // through legacyPrefix and tinkPrefix respectively.
        if (variant == Variant.EAX_NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY;
        } else if (variant == Variant.EAX_CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
        } else {
            if (variant != Variant.EAX_TINK) {
                Failures.unknownVariant(((EaxParams) this.primary).variant, "Unknown AesEaxParameters.Variant: ");
                return null;
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
        }
        return new EaxKey((EaxParams) this.primary, (ValueHolder) this.secondary, outputPrefix, (Integer) this.tertiary);
    }

    /**
     * Same checks and prefix choice as buildAesEaxKey, applied to GCM parameters and the GCM
     * variants.
     */
    public GcmKey buildAesGcmKey() {
        GcmParams params = (GcmParams) this.primary;
        if (params == null || ((ValueHolder) this.secondary) == null) {
            SecurityErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (params.keySizeBytes != ((Bytes) ((ValueHolder) this.secondary).value).data.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
        }
        if (((GcmParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((GcmParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        Variant variant = ((GcmParams) this.primary).variant;
        Bytes outputPrefix;
        if (variant == Variant.GCM_NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY;
        } else if (variant == Variant.GCM_CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
        } else {
            if (variant != Variant.GCM_TINK) {
                Failures.unknownVariant(((GcmParams) this.primary).variant, "Unknown AesGcmParameters.Variant: ");
                return null;
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
        }
        return new GcmKey((GcmParams) this.primary, (ValueHolder) this.secondary, outputPrefix, (Integer) this.tertiary);
    }

    /**
     * Same checks and prefix choice as buildAesEaxKey, applied to GCM-SIV parameters and the
     * GCM-SIV variants.
     */
    public GcmSivKey buildAesGcmSivKey() {
        GcmSivParams params = (GcmSivParams) this.primary;
        if (params == null || ((ValueHolder) this.secondary) == null) {
            SecurityErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (params.keySizeBytes != ((Bytes) ((ValueHolder) this.secondary).value).data.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
        }
        if (((GcmSivParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((GcmSivParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        Variant variant = ((GcmSivParams) this.primary).variant;
        Bytes outputPrefix;
        if (variant == Variant.GCM_SIV_NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY;
        } else if (variant == Variant.GCM_SIV_CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
        } else {
            if (variant != Variant.GCM_SIV_TINK) {
                Failures.unknownVariant(((GcmSivParams) this.primary).variant, "Unknown AesGcmSivParameters.Variant: ");
                return null;
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
        }
        return new GcmSivKey((GcmSivParams) this.primary, (ValueHolder) this.secondary, outputPrefix, (Integer) this.tertiary);
    }

    /**
     * Same checks and prefix choice as buildAesEaxKey, applied to SIV parameters and the
     * SivVariant values; only the first failure goes through SivErrors.
     */
    public SivKey buildAesSivKey() {
        SivParams params = (SivParams) this.primary;
        if (params == null || ((ValueHolder) this.secondary) == null) {
            SivErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (params.keySizeBytes != ((Bytes) ((ValueHolder) this.secondary).value).data.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
        }
        if (((SivParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((SivParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        SivVariant variant = ((SivParams) this.primary).variant;
        Bytes outputPrefix;
        if (variant == SivVariant.NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY;
        } else if (variant == SivVariant.CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
        } else {
            if (variant != SivVariant.TINK) {
                Failures.unknownVariant(((SivParams) this.primary).variant, "Unknown AesSivParameters.Variant: ");
                return null;
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
        }
        return new SivKey((SivParams) this.primary, (ValueHolder) this.secondary, outputPrefix, (Integer) this.tertiary);
    }

    /**
     * Builds a string from literal pieces in primary with one value after each piece. Each segment
     * type picks the value: 1 appends text, 2 formats firstValue, 3 formats number, 4 formats
     * secondValue, and any other type appends nothing. Primary needs one piece more than there are
     * segment types. For example pieces a, b, c with types 3, 2, formats %d and %05d, number 7 and
     * firstValue 42 give a7b00042c.
     */
    public String formatMessage(int number, String text, long firstValue, long secondValue) {
        ArrayList formats = (ArrayList) this.tertiary;
        ArrayList segmentTypes = (ArrayList) this.secondary;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < segmentTypes.size(); index++) {
            builder.append((String) ((ArrayList) this.primary).get(index));
            if (((Integer) segmentTypes.get(index)).intValue() == 1) {
                builder.append(text);
            } else if (((Integer) segmentTypes.get(index)).intValue() == 2) {
                // Locale.US keeps digits and separators the same whatever the default locale is.
                builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(firstValue)));
            } else if (((Integer) segmentTypes.get(index)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String) formats.get(index), Integer.valueOf(number)));
            } else if (((Integer) segmentTypes.get(index)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(secondValue)));
            }
        }
        builder.append((String) ((ArrayList) this.primary).get(segmentTypes.size()));
        return builder.toString();
    }

    /**
     * Combines the package name, ".FlutterSecureStoragePluginKey" and the suffix from the options;
     * the same alias names the key in every keystore call.
     */
    public String getKeyAlias() {
        return ((Context) this.secondary).getPackageName() + ".FlutterSecureStoragePluginKey" + ((SecureStorageOptions) this.tertiary).keyAliasSuffix();
    }

    /**
     * Uses the empty extras, so only the key is added when getViewModel creates a model.
     */
    public v0_2(w0_2 store, t0_2 factory) {
        this(store, factory, EmptyExtras.INSTANCE);
    }

    /**
     * Kind-28 loudness holder: primary tracks the media codecs, secondary holds the no-op update
     * listener, and tertiary stays null until createLoudnessController runs.
     */
    public v0_2() {
        this.kind = 28;
        UpdateListener listener = UpdateListener.NO_OP;
        this.primary = new HashSet<>();
        this.secondary = listener;
    }

    /**
     * Kind-18 attribute reader used by obtainStyled; loadFont fills tertiary with a TypedValue
     * later.
     */
    public v0_2(Context context, TypedArray typedArray) {
        this.kind = 18;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Kind-10 holder keeping the context, the location manager and a new TwilightState.
     */
    public v0_2(Context context, LocationManager locationManager) {
        this.kind = 10;
        this.tertiary = new TwilightState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Kind-22 key-event dispatcher. The handler array sets the order in which dispatchKeyEvent2
     * passes events to handlers: the embedder responder first, then the channel-backed wrapper,
     * both on the view's binary messenger. The keyboard channel's handler points back at this
     * holder.
     */
    public v0_2(KeyEventDelegate delegate) {
        this.kind = 22;
        this.secondary = new HashSet<>();
        this.tertiary = delegate;
        BackPressTarget view = (BackPressTarget) delegate;
        this.primary = new Element[]{new EmbedderResponder(view.getBinaryMessenger()), new DelegateWrapper(new ChannelBinding(view.getBinaryMessenger()))};
        new KeyboardChannel(view.getBinaryMessenger()).handler.target = this;
    }

    /**
     * Kind-13 audio chain: the given processors, then the silence processor, then the pipeline, so
     * two processors give a chain of four. The pipeline starts at speed and pitch 1, with formats
     * NOT_SET, empty buffers and output sample rate -1.
     */
    public v0_2(AudioProcessor[] processors) {
        this.kind = 13;
        SilenceProcessor silenceProcessor = new SilenceProcessor();
        Pipeline pipeline = new Pipeline();
        pipeline.speed = 1.0f;
        pipeline.pitch = 1.0f;
        PcmFormat notSet = PcmFormat.NOT_SET;
        pipeline.pendingInputAudioFormat = notSet;
        pipeline.pendingOutputAudioFormat = notSet;
        pipeline.inputAudioFormat = notSet;
        pipeline.outputAudioFormat = notSet;
        pipeline.outputBuffer = pipeline.buffer = AudioProcessor.EMPTY_BUFFER;
        pipeline.pendingOutputSampleRate = -1;
        AudioProcessor[] chain = new AudioProcessor[processors.length + 2];
        this.primary = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.secondary = silenceProcessor;
        this.tertiary = pipeline;
        chain[processors.length] = silenceProcessor;
        chain[processors.length + 1] = pipeline;
    }

    /**
     * Kind-1 holder for setWindowLayoutInfo: primary holds the listener registry, and the lock
     * guards the weak map of last info per activity.
     */
    public v0_2(ValueHolder registryHolder) {
        this.kind = 1;
        this.primary = registryHolder;
        this.secondary = new ReentrantLock();
        this.tertiary = new WeakHashMap<>();
    }

    /**
     * Kind-25 holder that stores the source, the settings and the sink without further setup.
     */
    public v0_2(TaskSource source, Settings settings, TaskSink sink) {
        this.kind = 25;
        this.tertiary = source;
        this.secondary = settings;
        this.primary = sink;
    }

    /**
     * Kind-12 holder that registers a StreamEventCallback on the track's AudioTrack, run on the
     * handler created here and kept in primary.
     */
    public v0_2(TrackHolder trackHolder) {
        this.kind = 12;
        this.tertiary = trackHolder;
        Handler handler = Util.createHandler(null);
        this.primary = handler;
        StreamEventCallback callback = new StreamEventCallback(this);
        this.secondary = callback;
        trackHolder.audioTrack.registerStreamEventCallback(new HandlerExecutor(1, handler), callback);
    }

    /**
     * Kind-8 holder for releaseRequest: primary maps requests to session keys, and tertiary holds
     * the player state with the reference counts.
     */
    public v0_2(PlayerState playerState, SessionKey sessionKey) {
        this.kind = 8;
        this.tertiary = playerState;
        this.primary = new HashMap<>();
        this.secondary = sessionKey;
    }

    /**
     * Kind-27 line reader for advanceLine and nextLine: the queue is read before the reader.
     */
    public v0_2(ArrayDeque pendingLines, BufferedReader reader) {
        this.kind = 27;
        this.secondary = pendingLines;
        this.primary = reader;
    }

    /**
     * Kind-9 holder that keeps the context only through a WeakReference, so it does not keep the
     * context reachable. It registers the device ID listener on an executor backed by a handler on
     * the player's looper.
     */
    public v0_2(PlayerImpl player, Context context) {
        this.kind = 9;
        this.tertiary = player;
        this.primary = new WeakReference<>(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        this.secondary = listener;
        HandlerWrapper handlerWrapper = player.clock.createHandler(player.looper, null);
        context.registerDeviceIdChangeListener(new HandlerExecutor(0, handlerWrapper), listener);
    }
}
