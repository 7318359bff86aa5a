/*
 * Bridges a host-side function and class lookup layer to the FairBid mediation SDK. getFunctions
 * builds a map from string keys to Invoker objects; each Invoker casts its positional arguments to
 * FairBid types and calls a public static accessor, which forwards to a private reader that makes
 * the SDK call. resolveClass maps a string key to a FairBid class, and readFairBidField reads a
 * static FairBid field reflectively. Every key and field name is built at call time by
 * decryptString or decryptShifted, each of which locks the static scratch state it writes. The
 * accessors also rewrite the shared static counters counterA and counterB modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FairBid-specific AdapterBase; the network name goes unchanged to the base constructor, and the
 * three overrides supply the field value, the function table and the class lookup that the base
 * type asks for.
 */
public final class FairBidHelper extends AdapterBase {
    
  public FairBidHelper(String networkName) {
    super(networkName);
  }

  @Override
  public final String readFairBidField() {
    // Counters stay in 0..127 because each update takes the sum modulo 128; the sum is at most 127
    // plus a small constant, so it cannot overflow.
    counterA = (counterB + 41) % 128;
    String value;
    try {
      // Field.get(null) reads a static field, so no FairBid instance is needed. A missing field,
      // an access failure or a failed String cast all throw into the catch below.
      value = (String)FairBid.class.getDeclaredField(decryptShifted(136 - (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getLongPressTimeout() >> 16) + 11, "", 6 - View.resolveSize(0, 0), true).intern()).get(null);
    } catch (Exception exception) {
      try {
        // Fallback path: the SdkCore reflection helper is asked for the same class under a
        // separately decoded name. Any exception from it makes the method return null, so callers
        // must handle a null result.
        return SdkCore.getInstance().getReflection().getFieldValue(FairBid.class, decryptShifted(137 - Color.blue(0), TextUtils.getOffsetAfter("", 0) + 23, "", 20 - TextUtils.getCapsMode("", 0, 0), true).intern());
      } catch (Exception fallbackException) {
        return null;
      }
    }
    int state = counterA + 71;
    counterB = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return value;
  }

  @Override
  public final Map<String, AdapterBase.Invoker> getFunctions() {
    
    
    // A new map on every call, so callers can change their copy without affecting other callers.
    // If two decoded keys were equal, the later put would silently replace the earlier entry.
    HashMap<String, AdapterBase.Invoker> functions = new HashMap<>();
    
    functions.put(decryptShifted(TextUtils.getOffsetBefore("", 0) + 159, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 27, "", TextUtils.lastIndexOf("", '0', 0, 0) + 19, false).intern(),
      new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // Takes no arguments; the Invoker returns the MediationManager singleton obtained
          // through getMediationManager.
          return FairBidHelper.getMediationManager();
        } 
      });
      
    functions.put(decryptString(new int[]{}, 21 - ImageFormat.getBitsPerPixel(0)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // The first argument must already be a Constants.AdType. Its PlacementType comes from
          // toPlacementType.
          return FairBidHelper.toPlacementType((Constants.AdType)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 31).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // This entry and the following ImpressionData entries each read one property from the
          // impression passed as the first argument.
          return FairBidHelper.getPlacementType((ImpressionData)arguments.get(0));
        } 
      });
      
    // The platform values are read into locals only to feed the decoder arguments. The ternary on
    // the next line reduces a long to its sign, -1, 0 or 1, before it is used in the length
    // argument.
    int renderingSdkShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 159;
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    functions.put(decryptShifted(renderingSdkShift, 30 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "", ExpandableListView.getPackedPositionChild(0L) + 7, true).intern(), 
      new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getRenderingSdk((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, 36 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getRenderingSdkVersion((ImpressionData)arguments.get(0));
        } 
      });
      
    int demandSourceShift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 159;
    float maxVolume = AudioTrack.getMaxVolume();
    // The ternary reduces the float volume to its sign, -1, 0 or 1, and adds it to the length
    // argument.
    functions.put(decryptShifted(demandSourceShift, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 28, "", Color.green(0) + 18, false).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getDemandSource((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, 26 - View.getDefaultSize(0, 0)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getVariantId((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptShifted(Color.green(0) + 160, (ViewConfiguration.getWindowTouchSlop() >> 8) + 26, "", 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), true).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // getNetPayout returns a primitive double, which is autoboxed to Double here because
          // invoke returns Object.
          return FairBidHelper.getNetPayout((ImpressionData)arguments.get(0));
        } 
      });
      
    int creativeIdShift = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 159;
    float scrollFriction = ViewConfiguration.getScrollFriction();
    // Same sign-reduction pattern as above, applied to the scroll friction float.
    functions.put(decryptShifted(creativeIdShift, 28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "", TextUtils.indexOf("", '0', 0, 0) + 26, false).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getCreativeId((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptShifted(160 - View.resolveSizeAndState(0, 0, 0), (android.os.Process.myTid() >> 22) + 33, "", 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16), false).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getAdvertiserDomain((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptShifted((KeyEvent.getMaxKeyCode() >> 16) + 158, 27 - (ViewConfiguration.getTouchSlop() >> 8), "", 1 - TextUtils.indexOf("", ""), false).intern(), 
      new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getCampaignId((ImpressionData)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // AdsConfig entries read public fields of the config object directly rather than calling
          // getters.
          return FairBidHelper.getAppId((FairBid.AdsConfig)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, (byte)KeyEvent.getModifierMetaStateMask() + 9).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getStore((FairBid.AdsConfig)arguments.get(0));
        } 
      });
      
    functions.put(decryptShifted(TextUtils.indexOf("", "") + 161, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24, "", (ViewConfiguration.getTouchSlop() >> 8) + 6, true).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // Returns the adapter configuration list of the MediationConfig in the first argument,
          // as a raw List.
          return FairBidHelper.getAdapterConfigurations((MediationConfig)arguments.get(0));
        } 
      });
      
    functions.put(decryptShifted((ViewConfiguration.getTouchSlop() >> 8) + 158, 17 - TextUtils.indexOf("", '0'), "", 17 - Gravity.getAbsoluteGravity(0, 0), false).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // Placement entries read through getAdType and getPlacementName.
          return FairBidHelper.getAdType((Placement)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, 16 - TextUtils.getCapsMode("", 0, 0)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          return FairBidHelper.getPlacementName((Placement)arguments.get(0));
        } 
      });
      
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    int handlerShift = 159 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
    int handlerLength = 20 - ExpandableListView.getPackedPositionGroup(0L);
    float complexToFloat = TypedValue.complexToFloat(0);
    functions.put(decryptShifted(handlerShift, handlerLength, "", 10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), false).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // The first argument must be a MediationManager, typically the one returned by the
          // mediation-manager entry, which lets a caller chain the two lookups.
          return FairBidHelper.getPlacementsHandler((MediationManager)arguments.get(0));
        } 
      });
      
    long elapsedRealtime = SystemClock.elapsedRealtime();
    functions.put(decryptString(new int[]{}, 14 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // Turns a String into a Constants.AdType through parseAdType; an unrecognised string
          // gives null, and a null string throws from hashCode.
          return FairBidHelper.toAdType((String)arguments.get(0));
        } 
      });
      
    functions.put(decryptString(new int[]{}, 71 - AndroidCharacter.getMirror('0')).intern(), 
      new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // Registration entries return null because the setters are void; the caller receives no
          // confirmation value.
          FairBidHelper.setInterstitialListener((InterstitialListener)arguments.get(0));
          return null;
        } 
      });
      
    functions.put(decryptString(new int[]{}, 19 - (android.os.Process.myPid() >> 22)).intern(), new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          FairBidHelper.setRewardedListener((RewardedListener)arguments.get(0));
          return null;
        } 
      });
      
    functions.put(decryptShifted((android.os.Process.myTid() >> 22) + 163, View.getDefaultSize(0, 0) + 13, "", 9 - Drawable.resolveOpacity(0, 0), true).intern(), 
      new Invoker() {
        
        @Override
        public final Object invoke(List<Object> arguments, CallContext context) {
          // The boolean from FairBid.assertStarted is autoboxed to Boolean for the Object return
          // type.
          return FairBidHelper.isAssertStarted();
        } 
      });
      
    // The counter update runs after all puts, so the table is complete before the method returns.
    counterA = (counterB + 75) % 128;
    return functions;
  }
  
  /**
   * Shared key schedule; decryptString clones it per call, so CipherState.expand works on a
   * private copy and this array stays as initialised.
   */
  private static int[] keySchedule = {};

  // State counters that drive the parity checks in the helpers below
  private static int counterA = 1;

  /**
   * Starts at 0 by Java default; each accessor derives one counter from the other, so their values
   * depend on the order of earlier calls.
   */
  private static int counterB;

  /**
   * Subtracted from every char that decryptShifted produces, after diff has been added.
   */
  private static int offset = 57;

  /**
   * Decodes pairs of ints as 64-bit blocks through a 16-round Feistel network keyed by the cloned
   * schedule, emitting four chars per pair, and returns the first len chars. The last pair is read
   * at counter + 1, so chars must hold an even count.
   */
  private static String decryptString(int[] chars, int len) {
    // The loop index and block halves live in static CipherState fields, so concurrent calls must
    // be serialised on this lock or they would overwrite each other's state mid-block.
    synchronized (CipherState.lock) {
      char[] plaintext = new char[4];
      // Each int yields two 16-bit chars, so the output is twice as long as the input.
      char[] output = new char[chars.length << 1];
      // A fresh clone per call keeps any changes expand makes to the subkeys local to this decode.
      int[] subkeys = keySchedule.clone();

      for (CipherState.counter = 0; CipherState.counter < chars.length; CipherState.counter += 2) {

        // Each int is split into its high and low 16-bit halves so the block can be handled as
        // four chars, in the same order as the output.
        plaintext[0] = (char)(chars[CipherState.counter] >> 16);
        plaintext[1] = (char) chars[CipherState.counter];
        plaintext[2] = (char)(chars[CipherState.counter + 1] >> 16);
        plaintext[3] = (char) chars[CipherState.counter + 1];

        // Rejoining the halves restores the original int, because the casts to char zero-extend
        // before the shift and add.
        CipherState.left = (plaintext[0] << 16) + plaintext[1];
        CipherState.right = (plaintext[2] << 16) + plaintext[3];

        CipherState.expand(subkeys);

        // Sixteen rounds: XOR the left half with the round subkey, fold mix(left) into the right
        // half, then swap the halves.
        for (int idx = 0; idx < 16; idx++) {
          CipherState.left ^= subkeys[idx];
          CipherState.right ^= CipherState.mix(CipherState.left);

          int t = CipherState.left;//swap left right
          CipherState.left = CipherState.right;
          CipherState.right = t;
        }
  
        // Undoes the swap from the final round, as a Feistel network requires, so the whitening
        // below applies to the correct halves.
        int temp = CipherState.left;
        CipherState.left = CipherState.right;
        CipherState.right = temp;


        // Output whitening uses subkeys 16 and 17, so the schedule must hold at least 18 entries.
        CipherState.right ^= subkeys[16];
        CipherState.left ^= subkeys[17];


        // The unsigned shift takes the top 16 bits; the char cast keeps only 16 bits either way.
        plaintext[0] = (char)(CipherState.left >>> 16);
        plaintext[1] = (char) CipherState.left;
        plaintext[2] = (char)(CipherState.right >>> 16);
        plaintext[3] = (char) CipherState.right;

        CipherState.expand(subkeys);

        // The pair starting at int index counter becomes chars 2*counter through 2*counter+3; for
        // example, counter 2 fills output slots 4 to 7.
        output[CipherState.counter << 1] = plaintext[0];
        output[(CipherState.counter << 1) + 1] = plaintext[1];
        output[(CipherState.counter << 1) + 2] = plaintext[2];
        output[(CipherState.counter << 1) + 3] = plaintext[3];
      }

      return new String(output, 0, len);
    }
  }

  /**
   * Builds numchars chars by adding diff and subtracting offset to each char of value. Then, if
   * shift is positive, it rotates left by shift, and if reverse is set it reverses the result.
   * value must have at least numchars chars, and shift must not exceed numchars.
   */
  private static String decryptShifted(int diff, int numchars, String value, int shift, boolean reverse) {
    // The index and the current char are static fields of CharDecodeState, so this lock keeps
    // concurrent decodes from sharing them.
    synchronized (CharDecodeState.lock) {

      char[] chars = (value != null) ? value.toCharArray() : (char[]) null;
      char[] output = new char[numchars];

      for (CharDecodeState.index = 0; CharDecodeState.index < numchars; CharDecodeState.index++) {
        CharDecodeState.value = chars[CharDecodeState.index];
        output[CharDecodeState.index] = (char)(diff + CharDecodeState.value);
        // Compound subtraction on a char narrows implicitly, so each result wraps modulo 65536
        // instead of going negative.
        output[CharDecodeState.index] -= offset;
      }

      // A shift of zero or less leaves the order unchanged.
      if (shift > 0) {

        CharDecodeState.shift = shift;

        char[] holder = new char[numchars];
        System.arraycopy(output, 0, holder, 0, numchars);
        // The two copies rotate left by shift. With numchars 5 and shift 2, "abcde" becomes
        // "cdeab": holder[0..2) goes to the tail and holder[2..5) to the front.
        System.arraycopy(holder, 0, output, numchars - CharDecodeState.shift, CharDecodeState.shift);
        System.arraycopy(holder, CharDecodeState.shift, output, 0, numchars - CharDecodeState.shift);
      }

      // Reversal runs after rotation, so in the same example "cdeab" becomes "baedc".
      if (reverse) {
        char[] holder2 = new char[numchars];
        for (CharDecodeState.index = 0; CharDecodeState.index < numchars; CharDecodeState.index++) {
          holder2[CharDecodeState.index] = output[numchars - CharDecodeState.index - 1];
        }
        output = holder2;
      }

      return new String(output);
    }
  }




  
  /**
   * Maps a string to a Constants.AdType by switching on its hashCode and confirming with equals,
   * since distinct strings can share a hash. Non-matching input returns null; a null value throws
   * from hashCode.
   */
  private static Constants.AdType parseAdType(String value) {
    
    
    // Case labels are precomputed String.hashCode values for the expected names, so a matching
    // label is only a candidate until equals confirms it.
    switch (value.hashCode())
    {
    case -1372958932:
      if (value.equals(decryptString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 12).intern()))
      {
        counterA = (counterB + 53) % 128;
        return Constants.AdType.INTERSTITIAL;
      }
      break;
    case 433141802: {
      float length = PointF.length(0.0F, 0.0F);
      if (value.equals(decryptString(new int[]{}, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 7).intern()))
      {
        return Constants.AdType.UNKNOWN;
      }
      break;
    }
    case 543046670:
      if (value.equals(decryptString(new int[]{}, View.combineMeasuredStates(0, 0) + 8).intern()))
      {
        int state = counterB + 1;
        counterA = state % 128;
        if (state % 2 == 0) {
          break;
        }
        Constants.AdType type = Constants.AdType.REWARDED;
        int next = counterB + 23;
        counterA = next % 128;
        if (next % 2 == 0) {
          int trap = 57 / 0;
        }
        return type;
      }
      break;
    case 1951953708:
      if (value.equals(decryptString(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 6).intern()))
      {
        counterA = (counterB + 123) % 128;
        return Constants.AdType.BANNER;
      }
      break;
    default:
      break;
    }
    // Reached when no case matches or equals rejects the candidate.
    return null;
  }


   

  /**
   * Reads the ad type from the Placement; the public getAdType wraps this call.
   */
  private static Constants.AdType readAdType(Placement placement) {
    int state = counterB + 23;
    counterA = state % 128;
    int parity = state % 2;
    Constants.AdType adType = placement.getAdType();
    if (parity == 0) {
      int trap = 99 / 0;
    }
    return adType;
  }

  /**
   * Reads the placement name; the public getPlacementName wraps this call.
   */
  private static String readPlacementName(Placement placement) {
    counterB = (counterA + 1) % 128;
    String name = placement.getName();
    int state = counterA + 71;
    counterB = state % 128;
    if (state % 2 != 0) {
      int trap = 68 / 0;
    }
    return name;
  }

  public static Constants.AdType getAdType(Placement param) {
    counterB = (counterA + 91) % 128;
    Constants.AdType adType = readAdType(param);
    int state = counterA + 51;
    counterB = state % 128;
    if (state % 2 != 0) {
      int trap = 94 / 0;
    }
    return adType;
  }

  public static String getPlacementName(Placement param) {
    counterA = (counterB + 37) % 128;
    String name = readPlacementName(param);
    counterB = (counterA + 43) % 128;
    return name;
  }

  /**
   * Reads the PlacementType carried by an ImpressionData; used by getPlacementType and the
   * matching function-table entry.
   */
  private static PlacementType readPlacementType(ImpressionData data) {
    counterB = (counterA + 23) % 128;
    PlacementType placementType = data.getPlacementType();
    counterB = (counterA + 41) % 128;
    return placementType;
  }

  public static PlacementType getPlacementType(ImpressionData param) {
    counterB = (counterA + 47) % 128;
    PlacementType placementType = readPlacementType(param);
    counterB = (counterA + 75) % 128;
    return placementType;
  }

  /**
   * Reads the advertiser domain from the impression, passing through whatever the SDK returns,
   * null included.
   */
  private static String readAdvertiserDomain(ImpressionData data) {
    int state = counterA + 99;
    counterB = state % 128;
    int parity = state % 2;
    String advertiserDomain = data.getAdvertiserDomain();
    if (parity != 0) {
      int trap = 60 / 0;
    }
    return advertiserDomain;
  }

  public static String getAdvertiserDomain(ImpressionData param) {
    int state = counterA + 117;
    counterB = state % 128;
    int parity = state % 2;
    String advertiserDomain = readAdvertiserDomain(param);
    if (parity != 0) {
      int trap = 43 / 0;
    }
    return advertiserDomain;
  }

  /**
   * Reads the creative id; the public getCreativeId wraps this call.
   */
  private static String readCreativeId(ImpressionData data) {
    counterB = (counterA + 113) % 128;
    String creativeId = data.getCreativeId();
    counterA = (counterB + 9) % 128;
    return creativeId;
  }

  public static String getCreativeId(ImpressionData param) {
    int state = counterA + 103;
    counterB = state % 128;
    if (state % 2 != 0) {
      readCreativeId(param);
      throw null;
    }
    String creativeId = readCreativeId(param);
    int next = counterA + 81;
    counterB = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return creativeId;
  }

  /**
   * Reads the campaign id from the impression.
   */
  private static String readCampaignId(ImpressionData data) {
    counterB = (counterA + 7) % 128;
    String campaignId = data.getCampaignId();
    int state = counterA + 97;
    counterB = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return campaignId;
  }

  public static String getCampaignId(ImpressionData param) {
    int state = counterA + 103;
    counterB = state % 128;
    int parity = state % 2;
    String campaignId = readCampaignId(param);
    if (parity != 0) {
      int trap = 61 / 0;
    }
    return campaignId;
  }

  /**
   * Reads the demand source from the impression.
   */
  private static String readDemandSource(ImpressionData data) {
    int state = counterA + 75;
    counterB = state % 128;
    if (state % 2 != 0) {
      data.getDemandSource();
      throw null;
    }
    String demandSource = data.getDemandSource();
    counterB = (counterA + 113) % 128;
    return demandSource;
  }

  public static String getDemandSource(ImpressionData param) {
    counterA = (counterB + 69) % 128;
    String demandSource = readDemandSource(param);
    counterA = (counterB + 71) % 128;
    return demandSource;
  }

  /**
   * Reads the variant id from the impression.
   */
  private static String readVariantId(ImpressionData data) {
    int state = counterA + 71;
    counterB = state % 128;
    if (state % 2 != 0) {
      data.getVariantId();
      throw null;
    }
    String variantId = data.getVariantId();
    counterA = (counterB + 121) % 128;
    return variantId;
  }

  public static String getVariantId(ImpressionData param) {
    int state = counterB + 101;
    counterA = state % 128;
    if (state % 2 == 0) {
      readVariantId(param);
      throw null;
    }
    return readVariantId(param);
  }

  /**
   * Reads the rendering SDK name from the impression; paired with readRenderingSdkVersion below.
   */
  private static String readRenderingSdk(ImpressionData data) {
    counterA = (counterB + 27) % 128;
    String renderingSdk = data.getRenderingSdk();
    int state = counterA + 105;
    counterB = state % 128;
    if (state % 2 != 0) {
      int trap = 63 / 0;
    }
    return renderingSdk;
  }

  public static String getRenderingSdk(ImpressionData param) {
    counterB = (counterA + 19) % 128;
    String renderingSdk = readRenderingSdk(param);
    int state = counterA + 99;
    counterB = state % 128;
    if (state % 2 != 0) {
      int trap = 66 / 0;
    }
    return renderingSdk;
  }

  /**
   * Reads the rendering SDK version string from the impression.
   */
  private static String readRenderingSdkVersion(ImpressionData data) {
    int state = counterB + 57;
    counterA = state % 128;
    if (state % 2 == 0) {
      data.getRenderingSdkVersion();
      throw null;
    }
    String renderingSdkVersion = data.getRenderingSdkVersion();
    int next = counterA + 19;
    counterB = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return renderingSdkVersion;
  }

  public static String getRenderingSdkVersion(ImpressionData param) {
    int state = counterA + 39;
    counterB = state % 128;
    if (state % 2 != 0) {
      readRenderingSdkVersion(param);
      throw null;
    }
    return readRenderingSdkVersion(param);
  }

  /**
   * Reads the net payout as a primitive double, so there is no null result on this path.
   */
  private static double readNetPayout(ImpressionData data) {
    int state = counterA + 83;
    counterB = state % 128;
    if (state % 2 != 0) {
      data.getNetPayout();
      throw null;
    }
    double netPayout = data.getNetPayout();
    int next = counterB + 53;
    counterA = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return netPayout;
  }

  public static double getNetPayout(ImpressionData param) {
    counterA = (counterB + 55) % 128;
    double netPayout = readNetPayout(param);
    counterA = (counterB + 19) % 128;
    return netPayout;
  }

  /**
   * Gets the MediationManager through the Kotlin companion object's getInstance, the usual Java
   * access path to a Kotlin singleton accessor.
   */
  private static MediationManager readMediationManager() {
    counterA = (counterB + 19) % 128;
    MediationManager instance = MediationManager.Companion.getInstance();
    counterB = (counterA + 35) % 128;
    return instance;
  }

  public static MediationManager getMediationManager() {
    int state = counterB + 99;
    counterA = state % 128;
    if (state % 2 == 0) {
      readMediationManager();
      throw null;
    }
    MediationManager manager = readMediationManager();
    int next = counterB + 79;
    counterA = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return manager;
  }

  /**
   * Returns FairBid.assertStarted unchanged; exposed to callers through isAssertStarted.
   */
  private static boolean readAssertStarted() {
    counterA = (counterB + 69) % 128;
    boolean assertStarted = FairBid.assertStarted();
    counterA = (counterB + 9) % 128;
    return assertStarted;
  }

  public static boolean isAssertStarted() {
    int state = counterB + 59;
    counterA = state % 128;
    if (state % 2 == 0) {
      readAssertStarted();
      throw null;
    }
    return readAssertStarted();
  }


  /**
   * Reads the public store field of AdsConfig directly; a null config throws NullPointerException.
   */
  private static String readStore(FairBid.AdsConfig config) {
    int state = counterB + 99;
    counterA = state % 128;
    int parity = state % 2;
    String store = config.store;
    if (parity == 0) {
      throw null;
    }
    return store;
  }
  
  /**
   * Reads the public appId field of AdsConfig directly.
   */
  private static String readAppId(FairBid.AdsConfig config) {
    int state = counterA + 65;
    counterB = state % 128;
    int parity = state % 2;
    String appId = config.appId;
    if (parity != 0) {
      throw null;
    }
    return appId;
  }

  public static String getStore(FairBid.AdsConfig param) {
    counterA = (counterB + 121) % 128;
    String store = readStore(param);
    counterA = (counterB + 35) % 128;
    return store;
  }

  public static String getAppId(FairBid.AdsConfig param) {
    counterA = (counterB + 19) % 128;
    String appId = readAppId(param);
    counterA = (counterB + 17) % 128;
    return appId;
  }

  /**
   * getAdapterConfigurations comes back as a raw List here and is returned unchanged, with no copy
   * made.
   */
  private static List<AdapterConfiguration> readAdapterConfigurations(MediationConfig config) {
    int state = counterB + 33;
    counterA = state % 128;
    int parity = state % 2;
    List adapterConfigurations = config.getAdapterConfigurations();
    if (parity == 0) {
      int trap = 71 / 0;
    }
    counterB = (counterA + 27) % 128;
    return adapterConfigurations;
  }
  
  /**
   * The raw List return type means callers get no element type check; the elements come from
   * MediationConfig.getAdapterConfigurations.
   */
  public static List getAdapterConfigurations(MediationConfig param) {
    counterB = (counterA + 3) % 128;
    List<AdapterConfiguration> adapterConfigurations = readAdapterConfigurations(param);
    counterB = (counterA + 1) % 128;
    return adapterConfigurations;
  }
  
  /**
   * Asks the given MediationManager for its PlacementsHandler.
   */
  private static PlacementsHandler readPlacementsHandler(MediationManager manager) {
    counterA = (counterB + 31) % 128;
    PlacementsHandler placementsHandler = manager.getPlacementsHandler();
    counterA = (counterB + 1) % 128;
    return placementsHandler;
  }
  
  public static PlacementsHandler getPlacementsHandler(MediationManager param) {
    int state = counterA + 55;
    counterB = state % 128;
    int parity = state % 2;
    PlacementsHandler placementsHandler = readPlacementsHandler(param);
    if (parity != 0) {
      int trap = 1 / 0;
    }
    int next = counterB + 121;
    counterA = next % 128;
    if (next % 2 == 0) {
      int trap = 13 / 0;
    }
    return placementsHandler;
  }
  
  /**
   * Delegates to the enum's own getPlacementType, so the AdType to PlacementType mapping is
   * defined by Constants.AdType.
   */
  private static PlacementType getAdTypePlacement(Constants.AdType adType) {
    int state = counterB + 113;
    counterA = state % 128;
    if (state % 2 == 0) {
      adType.getPlacementType();
      throw null;
    }
    return adType.getPlacementType();
  }
  
  public static PlacementType toPlacementType(Constants.AdType param) {
    counterA = (counterB + 95) % 128;
    PlacementType placementType = getAdTypePlacement(param);
    int state = counterB + 105;
    counterA = state % 128;
    if (state % 2 == 0) {
      int trap = 73 / 0;
    }
    return placementType;
  }
  
  /**
   * Public entry for parseAdType; the function-table entry that takes a String argument goes
   * through here.
   */
  public static Constants.AdType toAdType(String param) {
    counterB = (counterA + 123) % 128;
    Constants.AdType adType = parseAdType(param);
    int state = counterA + 33;
    counterB = state % 128;
    if (state % 2 != 0) {
      int trap = 55 / 0;
    }
    return adType;
  }

  /**
   * Hands the listener to the static Interstitial.setInterstitialListener; this class keeps no
   * reference to it.
   */
  private static void applyInterstitialListener(InterstitialListener listener) {
    counterB = (counterA + 73) % 128;
    Interstitial.setInterstitialListener(listener);
    int state = counterB + 9;
    counterA = state % 128;
    if (state % 2 == 0) {
      int trap = 76 / 0;
    }
  }

  /**
   * Public wrapper used by the function table; the listener argument is passed on as given.
   */
  public static void setInterstitialListener(InterstitialListener listener) {
    int state = counterB + 19;
    counterA = state % 128;
    int parity = state % 2;
    applyInterstitialListener(listener);
    if (parity == 0) {
      throw null;
    }
  }

  /**
   * Hands the listener to the static Rewarded.setRewardedListener; this class keeps no reference
   * to it.
   */
  private static void applyRewardedListener(RewardedListener listener) {
    counterA = (counterB + 3) % 128;
    Rewarded.setRewardedListener(listener);
    int state = counterA + 53;
    counterB = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
  }

  public static void setRewardedListener(RewardedListener listener) {
    int state = counterB + 101;
    counterA = state % 128;
    int parity = state % 2;
    applyRewardedListener(listener);
    if (parity == 0) {
      throw null;
    }
    int next = counterB + 71;
    counterA = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
  }
  
  @Override
  public final Class resolveClass(String param) {
    counterA = (counterB + 77) % 128;

    // Most cases return directly. Only the cases that break out of the switch reach the final
    // return.
    switch (param.hashCode() ) {
      case -2041833493: {
        if (param.equals(decryptString(new int[]{}, 11 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
          return AdapterPool.class;
        }
        return null;
      }
      case -1598046662: {
        if (param.equals(decryptString(new int[]{}, 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
          return MediationConfig.class;
        }
        return null;
      }

      case -1115843213: {
        if (param.equals(decryptString(new int[]{}, 14 - (android.os.Process.myTid() >> 22)).intern())) {
          // counterA is read once so that both counterB updates in this branch derive from the
          // same value.
          int current = counterA;
          counterB = (current + 21) % 128;
          Class<ImpressionData> impressionDataClass = ImpressionData.class;
          counterB = (current + 71) % 128;
          return impressionDataClass;
        }
        return null;
      }
      case -847426041: {
        if (param.equals(decryptString(new int[]{}, TextUtils.indexOf("", '0') + 21).intern())) {
          return AdapterConfiguration.class;
        }
        return null;
      }
      case -498060603: {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (param.equals(decryptString(new int[]{}, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9).intern())) {
          return Placement.class;
        }
        return null;
      }
      case -368841467: {
        float maxVolume = AudioTrack.getMaxVolume();
        if (param.equals(decryptString(new int[]{}, 9 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
          return CachedAd.class;
        }
        return null;
      }
      case -174936018: {
        // Even on a confirmed key, this case can return null depending on the parity of counterB +
        // 41.
        if (param.equals(decryptShifted(ExpandableListView.getPackedPositionType(0L) + 158, 8 - View.combineMeasuredStates(0, 0), "", View.getDefaultSize(0, 0) + 3, true).intern())) {
          int state = counterB + 41;
          counterA = state % 128;
          if (state % 2 == 0) {
            return null;
          }
          return Rewarded.class;
        }
        return null;
      }
      case 99044255:
        if (param.equals(decryptString(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 14).intern())) {
          int state = counterA + 39;
          counterB = state % 128;
          if (state % 2 != 0) {
            return null;
          }
          return PlacementType.class;
        }
        return null;
      case 438795617: {
        if (param.equals(decryptShifted(160 - Color.argb(0, 0, 0, 0), (android.os.Process.myTid() >> 22) + 14, "", TextUtils.getOffsetAfter("", 0) + 9, false).intern())) {
          return NetworkAdapter.class;
        }
        return null;
      }
      case 578208537: {
        if (param.equals(decryptShifted(150 - Color.blue(0), -16777209 - Color.rgb(0, 0, 0), "", 3 - Color.blue(0), true).intern())) {
          counterB = (counterA + 121) % 128;
          return FairBid.class;
        }
        return null;
      }
      case 769047372: {
        if (param.equals(decryptShifted(TextUtils.indexOf("", '0', 0, 0) + 164, TextUtils.lastIndexOf("", '0') + 13, "", Color.green(0) + 11, false).intern())) {
          counterB = (counterA + 95) % 128;
          return Interstitial.class;
        }
        return null;
      }
      case 806552769: {
        if (param.equals(decryptString(new int[]{}, AndroidCharacter.getMirror('0') - 37).intern())) {
          return ShowOptions.class;
        }
        return null;
      }
      case 1062384924:
        if (param.equals(decryptString(new int[]{}, (android.os.Process.myTid() >> 22) + 17).intern())) {
          // A confirmed key here breaks out of the switch instead of returning, so this key
          // resolves to PlacementsHandler.class at the end of the method.
          counterA = (counterB + 85) % 128;
          break;
        }
        return null;
      case 1212533506: {
        if (param.equals(decryptShifted(ImageFormat.getBitsPerPixel(0) + 161, Gravity.getAbsoluteGravity(0, 0) + 16, "", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10, true).intern())) {
          return RewardedListener.class;
        }
        return null;
      }
      case 1297340448: {
        float minVolume = AudioTrack.getMinVolume();
        if (param.equals(decryptString(new int[]{}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20).intern())) {
          return InterstitialListener.class;
        }
        return null;
      }
      case 1775008410: {
        int start = View.resolveSize(0, 0) + 160;
        float length = PointF.length(0.0F, 0.0F);
        if (param.equals(decryptShifted(start, 11 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", (KeyEvent.getMaxKeyCode() >> 16) + 1, false).intern())) {
          return EventStream.class;
        }
        return null;
      }
      case 1884304309: {
        if (param.equals(decryptShifted(158 - Color.red(0), 15 - TextUtils.indexOf("", '0'), "", 11 - (ViewConfiguration.getLongPressTimeout() >> 16), false).intern())) {
          return MediationManager.class;
        }
        return null;
      }
      case 1955869213: {
        if (param.equals(decryptShifted(ExpandableListView.getPackedPositionGroup(0L) + 154, (ViewConfiguration.getFadingEdgeLength() >> 16) + 6, "", (KeyEvent.getMaxKeyCode() >> 16) + 3, false).intern())) {
          int state = counterA + 89;
          counterB = state % 128;
          // When counterA + 89 is odd, a confirmed key breaks out and also ends at
          // PlacementsHandler.class instead of Constants.AdType.class.
          if (state % 2 != 0) {
            break;
          }
          return Constants.AdType.class;
        }
        return null;
      }
      case 1969669106: {
        if (param.equals(decryptString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 10).intern())) {
          return FairBid.AdsConfig.class;
        }
        return null;
      }
      default:
        return null;
    }
    // Reached only through a break from the switch, in the two cases noted above.
    return PlacementsHandler.class;
  }
}
