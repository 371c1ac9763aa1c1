/*
 * One class serves many unrelated roles. The int kind and the chosen constructor decide what the
 * two untyped slots, primary and secondary, hold. Examples are a MediaCodec and its holder, a
 * grouped linked map, a lock table, a digest cache, a method channel with its handler, or a pair
 * of enum maps. Each instance method casts those slots to the types its own role expects, so it
 * only works on an instance built for that role; on any other it fails with a ClassCastException.
 * The static helpers decode JSON orientation, overlay, mode and chrome-style values, decode
 * animated images, and delete emoji spans at the cursor.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.v0_2;

import extractor.DummyTrackOutput;
import extractor.TrackOutput;

import com.bumptech.glide.load.data.DataFetcher;

import util.Arguments;
import util.DataFetcherHolder;
import util.HexChars;
import util.LruCache;

import callback.BackCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

import load.Decoder;
import load.Options;
import load.DigestUpdater;

import keyboard.Element;
import keyboard.StateEntry;
import keyboard.TimedEvent;

import source.MediaSource;
import source.TrackFormat;
import source.TrackSelection;

import pool.BitmapPool;
import pool.LinkedEntry;
import pool.Poolable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.CodecWrapper;
import codec.FrameRenderedListener;

import bitmap.BitmapEncoder;
import bitmap.BitmapResource;
import bitmap.DrawableWrapper;
import bitmap.EncodingProvider;
import bitmap.BinaryMessenger;
import bitmap.SharedArray;

import registry.PrimitiveConstructor;
import registry.PrimitiveRegistry;
import registry.TypeKey;

import chunk.ChunkTrackOutput;

import channels.ChannelBinding;
import channels.ChannelUtils;
import channels.ConfigGeneration;
import app.messaging.MethodCall;
import channels.SystemOverlay;

import app.messaging.CallHandler;
import messaging.ResultCallback;
import messaging.StandardCodec;

import resolver.UriResolver;

import enums.IntEnums;

import diagnostics.Diagnostics;

import pools.SizeTracker;

import engine.CacheKey;
import engine.DecodeJob;
import engine.DiskStrategy;
import engine.Engine;
import engine.EngineExecutors;
import engine.PoolFactory;
import engine.Resource;

import cache.ArrayPool;
import cache.DigestHolder;
import cache.WriteLock;

import decode.HeaderListener;

import emoji.EmojiMetadata;
import emoji.EmojiSpan;
import emoji.GlyphChecker;

import flatbuffer.FlatTable;

import keys.KeyEventSender;

import replies.ReplyAdapter;

import text.EditableFactory;
import text.EmojiTextWatcher;
import text.MethodHandler;

import keyset.KeyTemplate;
import keyset.KeyVariant;
import keyset.Preconditions;

import aead.AeadParameters;
import aead.AeadVariant;

import platform.SystemChromeStyle;

import medialog.MediaLog;

import app.dlna.ResultChannel;

import assertions.Checks;

import video.FrameListener;

import datasource.LoadOptions;

import crypto.CryptoInfo;

import app.messaging.Messenger;

import metadata.MessageHeader;

import loader.FetchRequest;

import manifest.MediaResource;

public final class DelegateWrapper implements Element, DataFetcher.DataCallback, MediaSource, CodecWrapper, UriResolver, Decoder, EncodingProvider, ResultCallback, CallHandler {
   public static DelegateWrapper instance;
   /**
    * Fixed role selector. Of the methods, only validateKeySize and toString read it; every other
    * method relies on the slot types its constructor set.
    */
   public final int kind;
   /**
    * Role-dependent first slot, for example the MediaCodec for kind 10, the list head for kind 7,
    * or the channel for kinds 25 to 27.
    */
   public Object primary;
   /**
    * Role-dependent second slot, for example the key map for kind 7, the digest pool for kind 9,
    * or the MethodHandler for kind 23.
    */
   public Object secondary;

   /**
    * Builds the slot pair for kinds without external inputs. Kind 6 feeds serializeMessage, 7 the
    * grouped map methods, 8 releaseLock, and 9 getSha256Key. Any kind not listed, such as 0, gets
    * the event store used by takeTimedEvent.
    */
   public DelegateWrapper(int kind) {
      this.kind = kind;
      switch(kind) {
         case 6:
            // A 512-byte starting capacity; the ByteArrayOutputStream grows as needed, and the
            // DataOutputStream writes into it.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.primary = stream;
            this.secondary = new DataOutputStream(stream);
            break;
         case 7:
            // A head entry with a null key marks both ends of the circular list that the entry
            // methods walk.
            this.primary = new LinkedEntry(null);
            this.secondary = new HashMap();
            break;
         case 8:
            this.primary = new HashMap();
            this.secondary = new ArrayPool(0);
            break;
         case 9:
            // The cache limit of 1000 and the pool from SizeTracker.create are read by
            // getSha256Key, which casts this pool and calls acquire and release on it.
            this.primary = new LruCache(1000L);
            this.secondary = SizeTracker.create(10, new PoolFactory(12));
            break;
         case 20:
            this.primary = new HashMap();
            this.secondary = new HashMap();
            break;
         default:
            // Events keyed by long id, with a PriorityQueue of the same ids so takeTimedEvent can
            // drop older ones in ascending order.
            this.primary = new LongSparseArray();
            this.secondary = new PriorityQueue();
      }

   }

   /**
    * Leaves both slots null. With kind 1 or another key kind, validateKeySize later fills primary.
    * buildKeyTemplate and buildKeySpec report an error until both slots are set.
    */
   public DelegateWrapper(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Note the argument order: secondary comes first here, unlike the four-argument constructor.
    */
   public DelegateWrapper(Object secondary, int kind, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Used by getSource and createPeriod with kind 14 to pair a source with its stream key list.
    */
   public DelegateWrapper(Object primary, Object secondary, int kind, boolean unused) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Kind 2 key channel. The KeyEventSender in secondary folds each key's Unicode value into the
    * character that handleEvent sends.
    */
   public DelegateWrapper(ChannelBinding binding) {
      this.kind = 2;
      this.secondary = new KeyEventSender();
      this.primary = binding;
   }

   /**
    * Kind 11 keeps only the CardView, for setCardPadding.
    */
   public DelegateWrapper(CardView cardView) {
      this.kind = 11;
      this.secondary = cardView;
   }

   /**
    * Kind 16 attaches an emoji watcher to the field and installs the shared EditableFactory.
    */
   public DelegateWrapper(EditText editText) {
      this.kind = 16;
      this.primary = editText;
      EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      // Double-checked locking: the unlocked check skips the monitor once the factory exists, and
      // the second check inside the lock stops two threads from each creating one.
      if (EditableFactory.instance == null) {
         Object lock = EditableFactory.lock;
         synchronized(lock) {
            if (EditableFactory.instance == null) {
               EditableFactory factory = new EditableFactory();

               try {
                  // Loads without initializing the class. Any failure is swallowed, so the factory
                  // is still created and installed.
                  EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }

               EditableFactory.instance = factory;
            }
         }
      }

      // Runs on every construction, including when the factory already existed, so each wrapped
      // field gets the same shared instance.
      editText.setEditableFactory(EditableFactory.instance);
   }

   public DelegateWrapper(MediaCodec codec, v0_2 holder) {
      this.kind = 10;
      this.primary = codec;
      this.secondary = holder;
      // On API 35 and later the codec is offered to the loudness controller in holder.tertiary. If the
      // controller refuses it, the codec is not added to holder.primary. Otherwise checkState fails if
      // that codec is already there.
      if (Build.VERSION.SDK_INT >= 35 && holder != null) {
         LoudnessCodecController controller = (LoudnessCodecController)holder.tertiary;
         if (controller != null && !controller.addMediaCodec(codec)) {
            return;
         }

         Checks.checkState(((HashSet)holder.primary).add(codec));
      }
   }

   /**
    * Kind 20 copies the registry's two maps into new HashMaps, so puts made through this instance
    * change only the copies.
    */
   public DelegateWrapper(PrimitiveRegistry registry) {
      this.kind = 20;
      this.primary = new HashMap(registry.constructorMap);
      this.secondary = new HashMap(registry.wrapperMap);
   }

   /**
    * Kinds 25, 26 and 27 open the channels named below with handler codes 10, 12 and 11. Any other
    * kind opens the localization channel with code 7. The channel is kept in primary, and each
    * handler gets this wrapper.
    */
   public DelegateWrapper(Messenger host, int kind) {
      this.kind = kind;
      switch(kind) {
         case 25: {
            MethodHandler handler = new MethodHandler(10, this);
            // Kinds 25 and the default use messaging.StandardCodec, while 26 and 27 use
            // app.messaging.StandardCodec.
            androidx.fragment.app.v0_2 channel = new androidx.fragment.app.v0_2(host, "flutter/platform", StandardCodec.INSTANCE, null);
            this.primary = channel;
            channel.R(handler);
            break;
         }
         case 26: {
            MethodHandler handler = new MethodHandler(12, this);
            androidx.fragment.app.v0_2 channel = new androidx.fragment.app.v0_2(host, "flutter/platform_views_2", app.messaging.StandardCodec.INSTANCE, null);
            this.primary = channel;
            channel.R(handler);
            break;
         }
         case 27: {
            MethodHandler handler = new MethodHandler(11, this);
            androidx.fragment.app.v0_2 channel = new androidx.fragment.app.v0_2(host, "flutter/platform_views", app.messaging.StandardCodec.INSTANCE, null);
            this.primary = channel;
            channel.R(handler);
            break;
         }
         default: {
            MethodHandler handler = new MethodHandler(7, this);
            androidx.fragment.app.v0_2 channel = new androidx.fragment.app.v0_2(host, "flutter/localization", StandardCodec.INSTANCE, null);
            this.primary = channel;
            channel.R(handler);
         }
      }

   }

   /**
    * Kind 28 registers handler code 13 on the process-text channel but keeps only the
    * PackageManager; the channel object is not stored.
    */
   public DelegateWrapper(Messenger host, PackageManager packageManager) {
      this.kind = 28;
      MethodHandler handler = new MethodHandler(13, this);
      this.primary = packageManager;
      (new androidx.fragment.app.v0_2(host, "flutter/processtext", app.messaging.StandardCodec.INSTANCE, null)).R(handler);
   }

   /**
    * Kind 23. onMethodCall replies with the map in primary, which starts empty and is replaced on
    * each getKeyboardState call.
    */
   public DelegateWrapper(MethodHandler handler) {
      this.kind = 23;
      this.secondary = handler;
      this.primary = new HashMap();
   }

   /**
    * Kind 15 stores the keyset name in secondary and a SharedPreferences editor in primary, both
    * taken from the application context.
    */
   public DelegateWrapper(Context context, String keysetName, String prefFileName) {
      this.kind = 15;
      if (keysetName != null) {
         this.secondary = keysetName;
         Context applicationContext = context.getApplicationContext();
         // A null prefFileName selects the default shared preferences of the application context.
         if (prefFileName == null) {
            this.primary = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
         } else {
            // MODE_PRIVATE limits the file to this app's user id.
            this.primary = applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
         }
      } else {
         Preconditions.reportError("keysetName cannot be null");
         // If reportError returns, throwing null raises a NullPointerException, so a null name
         // never yields an instance.
         throw null;
      }
   }

   /**
    * Kind 13 keeps the channel in primary and the checker in secondary, and hasGlyphFor reads that
    * checker. The factory argument is not stored.
    */
   public DelegateWrapper(androidx.fragment.app.v0_2 channel, PoolFactory factory, GlyphChecker checker) {
      this.kind = 13;
      this.primary = channel;
      this.secondary = checker;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable leaves unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }

   // Maps Flutter DeviceOrientation names to an Android screen orientation value; unspecified when none are given.
   public static int decodePreferredOrientations(DelegateWrapper wrapper, JSONArray array) {
      try {
         int index = 0;
         int mask = 0;
         int firstMask = 0;
         // The label lets a match skip to the next array element. An element that finds no match
         // falls through to the throw below.
         outer:
         while (index < array.length()) {
            String name = array.getString(index);
            // Each value must be 1 to 4. Any other value reaches throw null, which raises a
            // NullPointerException.
            for (int value : IntEnums.values(4)) {
               String candidate;
               if (value == 1) {
                  candidate = "DeviceOrientation.portraitUp";
               } else if (value == 2) {
                  candidate = "DeviceOrientation.portraitDown";
               } else if (value == 3) {
                  candidate = "DeviceOrientation.landscapeLeft";
               } else if (value == 4) {
                  candidate = "DeviceOrientation.landscapeRight";
               } else {
                  throw null;
               }

               if (candidate.equals(name)) {
                  // The bit depends on the ordinal, not on the name: ordinal 0 gives 1, 1 gives 4,
                  // 2 gives 2 and 3 gives 8. A repeated name sets the same bit again and leaves
                  // mask unchanged.
                  int ordinal = IntEnums.ordinal(value);
                  if (ordinal == 0) {
                     mask |= 1;
                  } else if (ordinal == 1) {
                     mask |= 4;
                  } else if (ordinal == 2) {
                     mask |= 2;
                  } else if (ordinal == 3) {
                     mask |= 8;
                  }

                  // Set only by the first match. mask was still 0 at that point, so firstMask is
                  // exactly that name's bit.
                  if (firstMask == 0) {
                     firstMask = mask;
                  }

                  index++;
                  continue outer;
               }
            }

            // An unknown name stops decoding. The checked exception leaves through the catch below
            // without a throws clause.
            throw new NoSuchFieldException(ChannelUtils.concat("No such DeviceOrientation: ", name));
         }

         // An empty array leaves mask at 0 and returns unspecified.
         if (mask == 0) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
         }

         // Mask 1 is the only value not listed, and it returns portrait. The mixed masks listed
         // below use the bit of the first name in the array. For example, names giving bits 8 then
         // 1 make mask 9 and firstMask 8, so reverse landscape is returned. A firstMask of 1 breaks
         // out and returns portrait.
         switch(mask) {
            case 2:
               return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case 3:
            case 6:
            case 7:
            case 9:
            case 12:
            case 13:
            case 14:
               if (firstMask == 2) {
                  return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
               }
               if (firstMask == 4) {
                  return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
               }
               if (firstMask == 8) {
                  return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
               }
               break;
            case 4:
               return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            // Mask 5 combines bits 1 and 4 and returns user portrait in either order. Likewise 10
            // (bits 2 and 8) returns user landscape, 11 returns user, and 15 (all four bits)
            // returns full user.
            case 5:
               return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
            case 8:
               return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 10:
               return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            case 11:
               return ActivityInfo.SCREEN_ORIENTATION_USER;
            case 15:
               return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
            default:
               break;
         }

         return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      } catch (Throwable thrown) {
         // Wraps every failure, including JSONException and NoSuchFieldException, in the same
         // unchecked rethrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds one list entry per array element, in array order, so duplicates appear twice. An empty
    * array gives an empty list, and an unknown name throws NoSuchFieldException.
    */
   public static ArrayList decodeSystemUiOverlays(DelegateWrapper wrapper, JSONArray array) throws NoSuchFieldException, JSONException {
      ArrayList list = new ArrayList();
      int index = 0;
      outer:
      while (index < array.length()) {
         String name = array.getString(index);
         for (SystemOverlay overlay : SystemOverlay.values()) {
            if (overlay.encodedName.equals(name)) {
               int ordinal = overlay.ordinal();
               // Only ordinals 0 and 1 add an overlay. A name matching any other ordinal adds
               // nothing but is still accepted.
               if (ordinal == 0) {
                  list.add(SystemOverlay.TOP_OVERLAYS);
               } else if (ordinal == 1) {
                  list.add(SystemOverlay.BOTTOM_OVERLAYS);
               }

               index++;
               continue outer;
            }
         }

         throw new NoSuchFieldException(ChannelUtils.concat("No such SystemUiOverlay: ", name));
      }

      return list;
   }

   /**
    * Returns 1, 2 or 3 for ordinals 0 to 2 and 4 for any higher ordinal. An unmatched name throws
    * NoSuchFieldException without a throws clause, through sneakyThrow.
    */
   public static int decodeSystemUiMode(DelegateWrapper wrapper, String name) {
      try {
         for (int value : IntEnums.values(4)) {
            String candidate;
            if (value == 1) {
               candidate = "SystemUiMode.leanBack";
            } else if (value == 2) {
               candidate = "SystemUiMode.immersive";
            } else if (value == 3) {
               candidate = "SystemUiMode.immersiveSticky";
            } else if (value == 4) {
               candidate = "SystemUiMode.edgeToEdge";
            } else {
               // A value outside 1 to 4 reaches throw null, a NullPointerException, which the
               // catch rethrows.
               throw null;
            }

            if (candidate.equals(name)) {
               int ordinal = IntEnums.ordinal(value);
               if (ordinal == 0) {
                  return 1;
               }
               if (ordinal == 1) {
                  return 2;
               }
               if (ordinal == 2) {
                  return 3;
               }
               return 4;
            }
         }

         throw new NoSuchFieldException(ChannelUtils.concat("No such SystemUiMode: ", name));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A key that is missing or holds JSON null gives null for the Integer and Boolean fields and 0
    * for the two brightness ints. A value of the wrong type makes getInt or getBoolean throw
    * JSONException.
    */
   public static SystemChromeStyle decodeSystemChromeStyle(DelegateWrapper wrapper, JSONObject object) throws JSONException {
      Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
      int statusBarIconBrightness = !object.isNull("statusBarIconBrightness") ? ChannelUtils.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
      // This key, unlike the status bar color key, has the system prefix.
      Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced") ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
      Integer navigationBarColor = !object.isNull("systemNavigationBarColor") ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
      int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness") ? ChannelUtils.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
      Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor") ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
      Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced") ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
      return new SystemChromeStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor, navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
   }

   /**
    * HeaderListener receives the requested width, height and options during decoding. Any decoded
    * drawable that is not animated is passed to failDecoding, and null is returned if that call
    * returns.
    */
   public static DrawableWrapper decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
      if (drawable instanceof AnimatedImageDrawable) {
         return new DrawableWrapper(2, (AnimatedImageDrawable)drawable);
      }

      Diagnostics.failDecoding(drawable, "Received unexpected drawable type for animated image, failing: ");
      return null;
   }

   // Deletes a whole span when the cursor touches or sits inside it.
   public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
      // Any modifier, such as Shift or Alt, leaves the event to default handling.
      if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         // Only a collapsed cursor qualifies. A missing selection (-1) or a selected range returns
         // false.
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
            if (spans != null && spans.length > 0) {
               for (EmojiSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // For a span over 5 to 7: backspace at 7 or forward delete at 5 removes 5 to 7,
                  // and a cursor at 6 removes it in either direction. Backspace at 5 does not
                  // match. Only the first matching span is deleted.
                  if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                     editable.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public void handleEvent(KeyEvent event, BackCallback callback) {
      int action = event.getAction();
      // Only ACTION_DOWN and ACTION_UP are forwarded. Any other action is reported as unhandled
      // at once.
      if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
         callback.onHandled(false);
         return;
      }

      // combine runs for both key down and key up, before the map is built, and its result fills
      // the character field.
      Character character = ((KeyEventSender)this.secondary).combine(event.getUnicodeChar());
      // Reached only for ACTION_DOWN or ACTION_UP, so anything not down is up.
      boolean isKeyUp = action != KeyEvent.ACTION_DOWN;
      ChannelBinding binding = (ChannelBinding)this.primary;
      // The caller's callback is wrapped twice, first with code 20 and then with 23 around that,
      // before going to send.
      ReplyAdapter reply = new ReplyAdapter(20, callback);
      BinaryMessenger channel = binding.channel;
      HashMap map = new HashMap();
      map.put("type", isKeyUp ? "keyup" : "keydown");
      map.put("keymap", "android");
      map.put("flags", event.getFlags());
      // getUnicodeChar(0) ignores the meta state, while codePoint below uses the event's current
      // meta state.
      map.put("plainCodePoint", event.getUnicodeChar(0));
      map.put("codePoint", event.getUnicodeChar());
      map.put("keyCode", event.getKeyCode());
      map.put("scanCode", event.getScanCode());
      map.put("metaState", event.getMetaState());
      map.put("character", character.toString());
      map.put("source", event.getSource());
      map.put("deviceId", event.getDeviceId());
      map.put("repeatCount", event.getRepeatCount());
      channel.send(map, new ReplyAdapter(23, reply));
   }

   @Override
   public void detachOutputSurface() {
      ((MediaCodec)this.primary).detachOutputSurface();
   }

   @Override
   public MediaFormat getOutputFormat() {
      return ((MediaCodec)this.primary).getOutputFormat();
   }

   @Override
   public void queueInputBuffer(int index, long presentationTimeUs, int size, int flags) {
      ((MediaCodec)this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
      ((MediaCodec)this.primary).queueSecureInputBuffer(index, 0, cryptoInfo.platformInfo, presentationTimeUs, flags);
   }

   @Override
   public void setOnFrameRenderedListener(FrameListener listener, Handler handler) {
      ((MediaCodec)this.primary).setOnFrameRenderedListener(new FrameRenderedListener(this, listener, 1), handler);
   }

   @Override
   public void setOutputSurface(Surface surface) {
      ((MediaCodec)this.primary).setOutputSurface(surface);
   }

   /**
    * Keys are the pair of keyType and primitiveType. Registering an equal constructor again does
    * nothing. A non-equal one for an existing key goes to failWith and never replaces the stored
    * entry.
    */
   public void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
      HashMap constructors = (HashMap)this.primary;
      if (constructor == null) {
         throw new NullPointerException("primitive constructor must be non-null");
      }

      TypeKey typeKey = new TypeKey(constructor.keyType, constructor.primitiveType);
      if (constructors.containsKey(typeKey)) {
         PrimitiveConstructor existing = (PrimitiveConstructor)constructors.get(typeKey);
         // Equality is checked in both directions, so an equals that is not symmetric still counts
         // as a conflict.
         if (existing.equals(constructor) && constructor.equals(existing)) {
            return;
         }

         Diagnostics.failWith(typeKey, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
         return;
      }

      constructors.put(typeKey, constructor);
   }

   @Override
   public void subscribeToVendorParameters(ArrayList names) {
      ((MediaCodec)this.primary).subscribeToVendorParameters(names);
   }

   @Override
   public void unsubscribeFromVendorParameters(ArrayList names) {
      ((MediaCodec)this.primary).unsubscribeFromVendorParameters(names);
   }

   @Override
   public ByteBuffer getInputBuffer(int index) {
      return ((MediaCodec)this.primary).getInputBuffer(index);
   }

   @Override
   public ByteBuffer getOutputBuffer(int index) {
      return ((MediaCodec)this.primary).getOutputBuffer(index);
   }

   @Override
   public void releaseOutputBuffer(int index) {
      ((MediaCodec)this.primary).releaseOutputBuffer(index, false);
   }

   @Override
   public void releaseOutputBuffer(int index, long renderTimestampNs) {
      ((MediaCodec)this.primary).releaseOutputBuffer(index, renderTimestampNs);
   }

   @Override
   public void setParameters(Bundle parameters) {
      ((MediaCodec)this.primary).setParameters(parameters);
   }

   @Override
   public void setVideoScalingMode(int mode) {
      ((MediaCodec)this.primary).setVideoScalingMode(mode);
   }

   @Override
   public void flush() {
      ((MediaCodec)this.primary).flush();
   }

   @Override
   public int dequeueInputBufferIndex() {
      // A timeout of 0 makes the call return at once, with -1 when no input buffer is free.
      return ((MediaCodec)this.primary).dequeueInputBuffer(0L);
   }

   @Override
   public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
      int index;
      // INFO_OUTPUT_BUFFERS_CHANGED is skipped, so callers see only buffer indices and the other
      // negative status codes. With a timeout of 0 the loop never waits.
      do {
         index = ((MediaCodec)this.primary).dequeueOutputBuffer(info, 0L);
      } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);

      return index;
   }

   /**
    * secondary maps stored values to enums. A value with no entry goes to failWith, and null is
    * returned if that call returns.
    */
   public Enum mapValueToEnum(Object value) throws GeneralSecurityException {
      Map values = (Map)this.secondary;
      Enum result = (Enum)values.get(value);
      if (result != null) {
         return result;
      } else {
         Diagnostics.failWith(value, "Unable to convert object enum: ");
         return null;
      }
   }

   /**
    * primary holds the reverse map, from enum to stored value. A missing enum is reported the same
    * way.
    */
   public Object mapEnumToValue(Enum value) throws GeneralSecurityException {
      Object result = ((Map)this.primary).get(value);
      if (result != null) {
         return result;
      } else {
         Diagnostics.failWith(value, "Unable to convert proto enum: ");
         return null;
      }
   }

   /**
    * Looks up the key in the LruCache under its lock. On a miss it hashes the key outside that
    * lock, so two threads may hash the same key; both then store the same string.
    */
   public String getSha256Key(DigestUpdater key) {
      String result;
      synchronized((LruCache)this.primary) {
         result = (String)((LruCache)this.primary).get(key);
      }

      if (result == null) {
         // Taken from the shared pool, and released in the finally block even if updateDigest or
         // digest throws.
         DigestHolder holder = (DigestHolder)((v0_2)this.secondary).acquire();
         try {
            key.updateDigest(holder.digest);
            byte[] hash = holder.digest.digest();
            char[] chars = HexChars.buffer;
            // HexChars.buffer is static and shared, so writing it and copying it to a String
            // happen under its lock.
            synchronized(chars) {
               for (int index = 0; index < hash.length; index++) {
                  byte value = hash[index];
                  int position = index * 2;
                  char[] digits = HexChars.digits;
                  // Each byte becomes two chars, high nibble first. For byte 0xA7, the masked
                  // value 167 shifted right by 4 is 10, and 167 & 15 is 7, so digits[10] and then
                  // digits[7] are written.
                  chars[position] = digits[(value & 255) >>> 4];
                  chars[position + 1] = digits[value & 15];
               }

               // Copies the whole buffer, so the key's length equals the buffer length.
               result = new String(chars);
            }
         } finally {
            ((v0_2)this.secondary).release(holder);
         }
      }

      // Also runs on a cache hit, storing the same string again under the key.
      synchronized((LruCache)this.primary) {
         ((LruCache)this.primary).put(key, result);
         return result;
      }
   }

   /**
    * Caches the result in metadata.glyphState: 0 means not yet checked, 1 means no glyph and 2
    * means a glyph exists. Only the first call per metadata object runs the Paint check.
    */
   public boolean hasGlyphFor(CharSequence text, int start, int end, EmojiMetadata metadata) {
      if (metadata.glyphState == 0) {
         GlyphChecker checker = (GlyphChecker)this.secondary;
         FlatTable table = metadata.getTable();
         int offset = table.fieldOffset(8);
         if (offset != 0) {
            ((ByteBuffer)table.buffer).getShort(offset + table.position);
         }

         ThreadLocal builderHolder = GlyphChecker.builderHolder;
         if (builderHolder.get() == null) {
            builderHolder.set(new StringBuilder());
         }

         // Each thread reuses its own builder, and setLength(0) clears the previous call's text.
         StringBuilder builder = (StringBuilder)builderHolder.get();
         builder.setLength(0);

         // Copies chars from start up to, but not including, end.
         while(start < end) {
            builder.append(text.charAt(start));
            ++start;
         }

         Paint paint = checker.paint;
         String candidate = builder.toString();
         metadata.glyphState = paint.hasGlyph(candidate) ? 2 : 1;
      }

      return metadata.glyphState == 2;
   }

   /**
    * Ids leave the queue in ascending order. Every queued id below the requested one is dropped
    * together with its event. For example, with ids 3, 5 and 9 and a request for 5, event 3 is
    * discarded, 5 is polled and its event returned, and 9 stays.
    */
   public MotionEvent takeTimedEvent(TimedEvent event) {
      long id = event.id;
      LongSparseArray events = (LongSparseArray)this.primary;
      PriorityQueue ids = (PriorityQueue)this.secondary;

      while(!ids.isEmpty() && (Long)ids.peek() < id) {
         events.remove((Long)ids.poll());
      }

      // The queue head is unboxed and compared as a long value, not as an object reference.
      if (!ids.isEmpty() && (Long)ids.peek() == id) {
         ids.poll();
      }

      // Returns null when no event is stored under this id. The id is removed in either case.
      MotionEvent motionEvent = (MotionEvent)events.get(id);
      events.remove(id);
      return motionEvent;
   }

   public Object pollEntryValue(Poolable key) {
      HashMap entries = (HashMap)this.secondary;
      LinkedEntry entry = (LinkedEntry)entries.get(key);
      // A new key is stored in the map and in its entry. offer is called on the key only when an
      // entry already exists.
      if (entry == null) {
         entry = new LinkedEntry(key);
         entries.put(key, entry);
      } else {
         key.offer();
      }

      // Unlink the entry and move it next to the head.
      LinkedEntry next = entry.next;
      next.prev = entry.prev;
      entry.prev.next = next;
      LinkedEntry head = (LinkedEntry)this.primary;
      // The entry becomes head.prev, the end that pollLeastRecent reaches last, because that
      // method scans from head.next.
      entry.next = head;
      entry.prev = head.prev;
      entry.prev.next = entry;
      entry.next.prev = entry;
      ArrayList values = entry.values;
      int size;
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }

      if (size > 0) {
         // Values leave in last-in, first-out order within a key. An entry with no values returns
         // null but still moves to the recent end.
         return entry.values.remove(size - 1);
      }

      return null;
   }

   public void putEntry(Poolable key, Object value) {
      HashMap entries = (HashMap)this.secondary;
      LinkedEntry entry = (LinkedEntry)entries.get(key);
      // A new entry goes straight after the head, so pollLeastRecent scans it before older
      // entries. An existing entry keeps its place.
      if (entry == null) {
         entry = new LinkedEntry(key);
         entry.next = entry;
         LinkedEntry head = (LinkedEntry)this.primary;
         entry.next = head.next;
         entry.prev = head;
         head.next = entry;
         entry.next.prev = entry;
         entries.put(key, entry);
      } else {
         key.offer();
      }

      // The value list is created lazily on the first put for the entry.
      if (entry.values == null) {
         entry.values = new ArrayList();
      }

      entry.values.add(value);
   }

   /**
    * Scans from head.next toward the most recently polled entries and returns the last value of
    * the first entry that has one. Empty entries met on the way are unlinked, removed from the
    * map, and have their keys offered. Returns null once the scan reaches the head.
    */
   public Object pollLeastRecent() {
      LinkedEntry head = (LinkedEntry)this.primary;
      LinkedEntry entry = head.next;

      while(true) {
         boolean atHead = entry.equals(head);
         Object key = entry.key;
         Object value = null;
         if (atHead) {
            return null;
         }

         int size;
         if (entry.values == null) {
            size = 0;
         } else {
            size = entry.values.size();
         }

         if (size > 0) {
            value = entry.values.remove(size - 1);
         }

         if (value != null) {
            return value;
         }

         LinkedEntry next = entry.next;
         next.prev = entry.prev;
         entry.prev.next = next;
         ((HashMap)this.secondary).remove(key);
         ((Poolable)key).offer();
         // entry.next still points to the next entry after unlinking, so the scan continues from
         // there.
         entry = entry.next;
      }
   }

   /**
    * Decrements the lock's holder count under this object's monitor. When the count reaches zero,
    * the lock is removed from the map and kept for reuse. The unlock runs after the monitor is
    * released. For example, a count of 2 drops to 1, the lock stays mapped, and it is still
    * unlocked.
    */
   public void releaseLock(String safeKey) {
      WriteLock writeLock;
      synchronized(this) {
         Object found = ((HashMap)this.primary).get(safeKey);
         // A safeKey with no mapped lock fails this check before any count changes.
         Arguments.checkNotNull(found, "Argument must not be null");
         writeLock = (WriteLock)found;
         int held = writeLock.interestedThreads;
         if (held < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                  + ", interestedThreads: " + writeLock.interestedThreads);
         }

         // Assigns the decremented count and tests it in one step.
         if ((writeLock.interestedThreads = held - 1) == 0) {
            WriteLock removed = (WriteLock)((HashMap)this.primary).remove(safeKey);
            if (!removed.equals(writeLock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                     + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            ArrayPool pool = (ArrayPool)this.secondary;
            synchronized(pool.queue) {
               // The reuse queue keeps at most 10 locks; any others are not kept.
               if (pool.queue.size() < 10) {
                  pool.queue.offer(removed);
               }
            }
         }
      }

      writeLock.lock.unlock();
   }

   /**
    * Kind 1 accepts only 16 or 32; every other kind accepts only 32, 48 or 64. A valid size is
    * stored boxed in primary for the build methods.
    */
   public void validateKeySize(int keySize) throws InvalidAlgorithmParameterException {
      if (this.kind == 1) {
         if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
         }

         this.primary = keySize;
      } else {
         if (keySize != 32 && keySize != 48 && keySize != 64) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", keySize));
         }

         this.primary = keySize;
      }

   }

   /**
    * Needs an Integer key size in primary and an AeadVariant in secondary. If either is missing,
    * it reports which one and returns null if reportError returns.
    */
   public AeadParameters buildKeyTemplate() {
      Integer keySize = (Integer)this.primary;
      if (keySize != null) {
         if ((AeadVariant)this.secondary != null) {
            return new AeadParameters(keySize, (AeadVariant)this.secondary);
         }

         Diagnostics.reportError("Variant is not set");
      } else {
         Diagnostics.reportError("Key size is not set");
      }

      return null;
   }

   /**
    * Same checks as buildKeyTemplate, but expects a KeyVariant in secondary and builds a
    * KeyTemplate.
    */
   public KeyTemplate buildKeySpec() {
      Integer keySize = (Integer)this.primary;
      if (keySize != null) {
         if ((KeyVariant)this.secondary != null) {
            return new KeyTemplate(keySize, (KeyVariant)this.secondary);
         }

         Diagnostics.reportError("Variant is not set");
      } else {
         Diagnostics.reportError("Key size is not set");
      }

      return null;
   }

   /**
    * Output layout: the scheme bytes, a 0 byte, the value bytes, a 0 byte, duration and id as
    * 8-byte big-endian longs, then the data. For example, scheme "ab", value "c" and 3 data bytes
    * give 2+1+1+1+8+8+3 = 24 bytes.
    */
   public byte[] serializeMessage(MessageHeader message) {
      DataOutputStream output = (DataOutputStream)this.secondary;
      ByteArrayOutputStream buffer = (ByteArrayOutputStream)this.primary;
      // The stream is reused between calls, so reset drops the previous message first.
      buffer.reset();

      try {
         // writeBytes keeps only the low 8 bits of each char.
         output.writeBytes(message.scheme);
         output.writeByte(0);
         output.writeBytes(message.value);
         output.writeByte(0);
         output.writeLong(message.duration);
         output.writeLong(message.id);
         output.write(message.data);
         output.flush();
      } catch (IOException exception) {
         throw new RuntimeException(exception);
      }

      // toByteArray returns a new array, so callers keep their bytes after the next reset.
      return buffer.toByteArray();
   }

   @Override
   public int getEncodeStrategy(Options options) {
      return 2;
   }

   @Override
   public boolean encode(Object data, File file, Options options) {
      // The resource must hold a BitmapDrawable. Its bitmap is wrapped with the pool from primary
      // and encoded by the BitmapEncoder in secondary.
      Resource resource = (Resource)data;
      BitmapPool pool = (BitmapPool)this.primary;
      return ((BitmapEncoder)this.secondary).encode(new BitmapResource(((BitmapDrawable)resource.get()).getBitmap(), pool), file, options);
   }

   @Override
   public void onBoundsObtained() {
      SharedArray stream = (SharedArray)this.primary;
      // Locks the shared stream while setting markLimit to the full length of its buffer.
      synchronized(stream) {
         stream.markLimit = stream.buffer.length;
      }
   }

   @Override
   public void onMethodCall(MethodCall call, ResultChannel result) {
      v0_2 holder = (v0_2)((MethodHandler)this.secondary).target;
      if (holder == null) {
         result.success((Map)this.primary);
      } else if (!call.method.equals("getKeyboardState")) {
         result.notImplemented();
      } else {
         try {
            // unmodifiableMap gives a read-only view, so later changes to pressedKeys show
            // through. Storing it in primary also makes later null-target replies return this
            // view.
            this.primary = Collections.unmodifiableMap(((StateEntry)((Element[])holder.primary)[0]).pressedKeys);
         } catch (IllegalStateException exception) {
            result.error("error", exception.getMessage(), null);
         }

         result.success((Map)this.primary);
      }

   }

   @Override
   public void reply(Object response) {
      // Removes this config generation from the messenger's queue when its reply arrives.
      BinaryMessenger messenger = (BinaryMessenger)this.secondary;
      ConcurrentLinkedQueue queue = messenger.queue;
      ConfigGeneration generation = (ConfigGeneration)this.primary;
      queue.remove(generation);
      if (!queue.isEmpty()) {
         Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + generation.generationNumber);
      }
   }

   @Override
   public void release() {
      v0_2 holder = (v0_2)this.secondary;
      MediaCodec codec = (MediaCodec)this.primary;

      try {
         // stop is called only on API 30 to 32; on other levels the codec goes straight to
         // release.
         if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
            codec.stop();
         }
      } finally {
         // finally makes sure removeCodec and release() run even when stop() throws. removeCodec runs
         // only on API 35 and later, the same levels at which the constructor added the codec.
         if (Build.VERSION.SDK_INT >= 35 && holder != null) {
            holder.removeCodec(codec);
         }

         codec.release();
      }

   }

   @Override
   public void onDataReady(Object data) {
      DecodeJob generator = (DecodeJob)this.secondary;
      FetchRequest request = (FetchRequest)this.primary;
      FetchRequest current = generator.currentRequest;
      if (current != null && current == request) {
         DiskStrategy diskStrategy = generator.helper.diskStrategy;
         // Cacheable data is held in pendingData, runReason is set to 2, and the engine is
         // scheduled again on the unlimited or source executor. Null or non-cacheable data goes
         // straight to onFetchReady.
         if (data != null && diskStrategy.isCacheable(request.fetcher.getDataSource())) {
            generator.pendingData = data;
            Engine engine = generator.engine;
            engine.runReason = 2;
            EngineExecutors executors = engine.executors;
            (executors.useUnlimited ? executors.unlimitedExecutor : executors.sourceExecutor).execute(engine);
            return;
         }

         Engine engine = generator.engine;
         DigestUpdater key = request.key;
         DataFetcher fetcher = request.fetcher;
         engine.onFetchReady(key, data, fetcher, fetcher.getDataSource(), generator.originalKey);
      }

   }

   @Override
   public void onLoadFailed(Exception exception) {
      DecodeJob generator = (DecodeJob)this.secondary;
      FetchRequest request = (FetchRequest)this.primary;
      FetchRequest current = generator.currentRequest;
      if (current != null && current == request) {
         Engine engine = generator.engine;
         CacheKey originalKey = generator.originalKey;
         DataFetcher fetcher = request.fetcher;
         engine.onFetchFailed(originalKey, exception, fetcher, fetcher.getDataSource());
      }

   }

   @Override
   public void onBitmapDecoded(Bitmap bitmap, BitmapPool pool) {
      try {
         IOException exception = ((DataFetcherHolder)this.secondary).exception;
         if (exception != null) {
            if (bitmap != null) {
               pool.put(bitmap);
            }

            throw exception;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public UriResolver getSource() {
      return new DelegateWrapper(((MediaSource)this.primary).getSource(), (List)this.secondary, 14, false);
   }

   @Override
   public UriResolver createPeriod(TrackSelection selection, TrackFormat format) {
      return new DelegateWrapper(((MediaSource)this.primary).createPeriod(selection, format), (List)this.secondary, 14, false);
   }

   @Override
   public Object loadUri(Uri uri, LoadOptions options) throws IOException {
      MediaResource resource = (MediaResource)((UriResolver)this.primary).loadUri(uri, options);
      List streamKeys = (List)this.secondary;
      return streamKeys != null && !streamKeys.isEmpty() ? (MediaResource)resource.copy(streamKeys) : resource;
   }

   /**
    * Stores the given padding in cardView.d, then passes each side plus the matching side of
    * cardView.c to CardView.a. For example, left 4 with c.left 10 passes 14.
    */
   public void setCardPadding(int left, int top, int right, int bottom) {
      CardView cardView = (CardView)this.secondary;
      cardView.d.set(left, top, right, bottom);
      Rect contentPadding = cardView.c;
      CardView.a(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
   }

   /**
    * primary holds track types and secondary the outputs at the same indices. The first match
    * wins; for types {1, 2}, a request for 2 returns the output at index 1. No match logs a
    * warning and returns a new DummyTrackOutput on every call.
    */
   public TrackOutput getTrackOutput(int trackType) {
      int index = 0;
      while(true) {
         int[] trackTypes = (int[])this.primary;
         if (index >= trackTypes.length) {
            break;
         }

         if (trackType == trackTypes[index]) {
            return ((ChunkTrackOutput[])this.secondary)[index];
         }

         index++;
      }

      MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
      return new DummyTrackOutput();
   }

   @Override
   public String toString() {
      // Only kind 7 has a custom form. Every other kind uses Object.toString.
      switch(this.kind) {
         case 7:
            StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
            LinkedEntry head = (LinkedEntry)this.primary;
            // Walks backward from head.prev, so the most recently polled entry is listed first,
            // each as {key:count}.
            LinkedEntry current = head.prev;
            boolean hasEntries = false;

            while(!current.equals(head)) {
               builder.append('{');
               builder.append(current.key);
               builder.append(':');
               ArrayList values = current.values;
               builder.append(values != null ? values.size() : 0);
               builder.append("}, ");
               current = current.prev;
               hasEntries = true;
            }

            if (hasEntries) {
               // Trims the trailing ", ". An empty map prints "GroupedLinkedMap(  )" with two
               // spaces.
               builder.delete(builder.length() - 2, builder.length());
            }

            builder.append(" )");
            return builder.toString();
         default:
            return super.toString();
      }
   }
}
