/*
 * Gives each thread its own lazily built object, chosen by kind. Kinds give a plain Random, a
 * 32-byte ByteBuffer, a SecureRandom, or a Cipher for a named transformation. ThreadLocal calls
 * initialValue once per thread on its first get(), so these instances are never shared across
 * threads. Lookup failures for kinds 2, 4, 6, 7 and 8 are rethrown as IllegalStateException, while
 * kind 3 yields null instead.
 */
package launcher.security;

import com.google.android.gms.internal.ads.EE;
import com.google.android.gms.internal.ads.GE;
import com.google.android.gms.internal.ads.LH;
import com.google.android.gms.internal.ads.Uf;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;

public final class ThreadLocalSupplier extends ThreadLocal {
   public final int kind;

   public ThreadLocalSupplier(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      int kind = this.kind;
      Provider provider = null;
      Object result = null;
      switch(kind) {
      case 0:
         return new Random();
      case 1:
         return ByteBuffer.allocate(32);
      case 2:
         try {
            // Rethrowing unchecked makes get() fail outright when this transformation cannot be
            // obtained.
            return (Cipher)LH.b.a.zza("AES/GCM/NoPadding");
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 3:
         try {
            Cipher cipher = (Cipher)LH.b.a.zza("ChaCha20-Poly1305");
            // Lookup failures are swallowed and anything that GE.b does not accept leaves result
            // null, so callers of kind 3 must handle null.
            if (GE.b(cipher)) {
               result = cipher;
            }
         } catch (GeneralSecurityException e) {
            // unsupported: no cipher
         }
         return result;
      case 4:
         try {
            Cipher cipher = (Cipher)LH.b.a.zza("AES/GCM-SIV/NoPadding");
            // result is still null here, so a cipher that EE.b rejects becomes a null value.
            return EE.b(cipher) ? cipher : result;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 5:
         {
            // Provider order: the one returned by Uf.g(), then a Conscrypt provider, then a
            // default SecureRandom.
            Provider systemProvider = Uf.g();
            Random random;
            choose: {
               if (systemProvider != null) {
                  try {
                     random = SecureRandom.getInstance("SHA1PRNG", systemProvider);
                     break choose;
                  } catch (GeneralSecurityException e) {
                  }
               }
               // Otherwise try a Conscrypt provider, if it is on the classpath
               try {
                  // Reflection avoids a compile-time dependency; if any reflective step fails,
                  // result stays null and the default SecureRandom is used.
                  provider = (Provider)Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
                  result = provider;
               } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
               }
               if (result != null) {
                  try {
                     random = SecureRandom.getInstance("SHA1PRNG", provider);
                     break choose;
                  } catch (GeneralSecurityException e) {
                  }
               }
               random = new SecureRandom();
            }
            // One value is drawn before returning, so any self-seeding happens here rather than on
            // the caller's first use.
            random.nextLong();
            return random;
         }
      case 6:
         try {
            return (Cipher)LH.b.a.zza("AES/ECB/NoPadding");
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 7:
         try {
            return (Cipher)LH.b.a.zza("AES/CTR/NoPadding");
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 8:
         try {
            return (Cipher)LH.b.a.zza("AES/CTR/NOPADDING");
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      default:
         // An unknown kind yields a boxed Long 0, not null.
         return 0L;
      }
   }
}
