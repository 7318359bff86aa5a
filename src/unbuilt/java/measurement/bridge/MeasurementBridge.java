/*
 * Implements MeasurementApi by wrapping each call in a task object and passing it to service.a.
 * The write calls return at once. Each read call also passes an I_2 receiver, reads the reply
 * through receiver.p and converts it with I_2.k0, with some read calls falling back to a default
 * when nothing usable comes back. generateEventId also reads and writes the counter field c on the
 * shared service object.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.m0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.core.MeasurementApi;

/** Forwards measurement calls to the {@link m0_2} service proxy. */
public final class MeasurementBridge implements MeasurementApi {

  public final m0_2 service;

  /**
   * @param service The service proxy the calls are posted to.
   */
  public MeasurementBridge(m0_2 service) {
    this.service = service;
  }

  @Override
  public final void beginExposure(String name) {
    // Begin and end differ only in the last constructor argument, 0 versus 1.
    service.a(new d0_2(service, name, 0));
  }

  @Override
  public final void endExposure(String name) {
    service.a(new d0_2(service, name, 1));
  }

  @Override
  public final void setProperty(Bundle defaultConditionalUserProperties) {
    service.a(new Z_2(service, defaultConditionalUserProperties, 0));
  }

  @Override
  public final void clearProperty(String str, Bundle bundle, String str2) {
    // clearProperty and logEvent build the same a0 task type and differ only in the final
    // argument; the constructor takes the strings and bundle in the order str, str2, bundle.
    service.a(new a0(service, str, str2, bundle, 1));
  }

  @Override
  public final void logEvent(String str, Bundle bundle, String str2) {
    service.a(new a0(service, str, str2, bundle, 0));
  }

  @Override
  public final int getMaxProperties(String name) {
    I_2 receiver = new I_2();
    service.a(new c0_2(service, name, receiver, 1));
    // When the conversion yields null, 25 is returned; otherwise the Integer is unboxed.
    Integer num = (Integer) I_2.k0(Integer.class, receiver.p(10000L));
    if (num == null) {
      return 25;
    }
    return num;
  }

  @Override
  public final List getPropertyList(String name, String arguments) {
    I_2 receiver = new I_2();
    service.a(new b0_2(service, name, arguments, receiver));
    List list = (List) I_2.k0(List.class, receiver.p(5000L));
    // A null result becomes an immutable empty list, so this method does not return null.
    if (list == null) {
      return Collections.emptyList();
    }
    return list;
  }

  @Override
  public final Map getPropertyMap(String str, String str2, boolean z) {
    I_2 receiver = new I_2();
    service.a(new h0_2(service, str, str2, z, receiver));
    Bundle bundle = receiver.p(5000L);
    // An absent or empty Bundle yields an immutable empty map; otherwise a new HashMap sized to
    // the bundle is filled.
    if (bundle == null || bundle.size() == 0) {
      return Collections.emptyMap();
    }
    HashMap hashMap = new HashMap(bundle.size());
    for (String key : bundle.keySet()) {
      // Values of other types, such as Integer or Boolean, are dropped, so the map can hold fewer
      // entries than the bundle.
      Object obj = bundle.get(key);
      // only primitive-like values are returned
      if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
        hashMap.put(key, obj);
      }
    }
    return hashMap;
  }

  @Override
  public final String getScreenName() {
    I_2 receiver = new I_2();
    // The four String getters and generateEventId share the f0_2 task and differ only in its final
    // argument and in the value passed to receiver.p.
    service.a(new f0_2(service, receiver, 3));
    return (String) I_2.k0(String.class, receiver.p(500L));
  }

  @Override
  public final String getScreenClass() {
    I_2 receiver = new I_2();
    service.a(new f0_2(service, receiver, 4));
    return (String) I_2.k0(String.class, receiver.p(500L));
  }

  @Override
  public final String getAppId() {
    I_2 receiver = new I_2();
    service.a(new f0_2(service, receiver, 1));
    return (String) I_2.k0(String.class, receiver.p(50L));
  }

  @Override
  public final String getInstanceId() {
    I_2 receiver = new I_2();
    service.a(new f0_2(service, receiver, 0));
    return (String) I_2.k0(String.class, receiver.p(500L));
  }

  @Override
  public final long generateEventId() {
    I_2 receiver = new I_2();
    service.a(new f0_2(service, receiver, 2));
    Long l = (Long) I_2.k0(Long.class, receiver.p(500L));
    if (l == null) {
      // no answer from the service: fall back to a random value plus a local counter
      long nanoTime = System.nanoTime();
      long currentTimeMillis = System.currentTimeMillis();
      // The counter on the service is incremented before use, so fallbacks in a row add different
      // offsets: for example, c = 4 becomes 5 and 5 is added to the random value.
      int i = service.c + 1;
      service.c = i;
      return new Random(nanoTime ^ currentTimeMillis).nextLong() + i;
    }
    return l.longValue();
  }
}
