// The first commit's branches of MultiDelegate that are copies of libraries' private internals, moved here
// unchanged from app/adapter/MultiDelegate.java: AppCompat's menu callbacks (ActionMenuView's menu-builder
// callback, kind 4, and AppCompatDelegateImpl's action-menu presenter callback), Compose's lazy-list
// animate-scroll scope and draw transform, androidx.core's ContentInfoCompat builder (the ClipData
// constructor, kind 12), ProfileInstaller's result diagnostics, androidx.transition's GhostView, Play
// Billing's external-offer result callback, Play core's split-install error parser and local-testing
// directory provider, Play core's listener registry and zxing's UPC-A writer (the int constructor, kinds 21
// and 22), AndroidAsync's connection error, WebSocket data and cache-control handlers and request line
// (kinds 24 and 25), and Ion's request error. Nothing in the app constructs these kinds: its callers build
// kinds 0, 2 and 29 with MultiDelegate(Object, int). This file can't compile: the interfaces and classes it
// names exist only under shrunk names that no served library holds (androidx.appcompat.app.n0_2,
// com.koushikdutta.async.http.d0_2, androidx.compose.foundation.lazy.layout.h_2 ...), or as stand-in
// packages that nothing holds (menu, geom, errorxml, holders ...), and it reads private or package-private
// members (ActionMenuView, Toolbar, ProxyBillingActivityV2, Compose's DrawContext under mangled names) that
// the served libraries don't open. The build leaves it out for good (build/left-out.txt).
package app.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.n0_2;
import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p3_2;
import androidx.compose.foundation.MutatePriority;
import androidx.profileinstaller.ProfileInstallReceiver;
import app.callback.DataCallback;
import app.callback.ExceptionCallback;
import barcode.BarcodeMatrix;
import codec.PacketDecoder;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zze;
import com.google.common.reflect.w_2;
import com.google.zxing.BarcodeFormat;
import com.koushikdutta.async.http.HybiParser$ProtocolError;
import com.koushikdutta.async.http.d0_2;
import com.elvalio.itelmobiledialer.util.FloatHolder;
import app.util4.TaggedHolder;
import errorcodes.InstallErrorCodes;
import errorxml.ElementHandler;
import errorxml.ErrorConfigParser;
import events.EventCallback;
import geom.Offsets;
import geom.Sizes;
import headerutil.HeaderValues;
import holders.ValueHolder;
import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;
import observers.ValueListener;
import packing.SizePacker;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.xmlpull.v1.XmlPullParserException;

public class MultiDelegateLibraryInternals
   implements com.google.android.play.core.splitinstall.internal.q_2, PresenterCallback, MenuCallback,
   androidx.compose.foundation.lazy.layout.h_2,
   androidx.core.view.f_2, androidx.profileinstaller.b_2,
   androidx.transition.u, ElementHandler,
   androidx.activity.result.a_2, com.google.android.material.button.a_2,
   EventCallback, com.google.zxing.k_2, ExceptionCallback,
   DataCallback, com.koushikdutta.async.http.cache.a_2 {
   public final int kind;
   public final Object delegate;

   /**
    * This constructor builds its own delegate. Kind 21 gets the HashSet that notifyListeners()
    * iterates, and kind 22 gets the writer that s() casts to. Every other kind gets a
    * ValueHolder(1).
    */
   public MultiDelegateLibraryInternals(int kind) {
      this.kind = kind;
      switch (kind) {
         case 21:
            delegate = new HashSet<>();
            break;
         case 22:
            delegate = new com.google.zxing.oned.h_2(0);
            break;
         default:
            delegate = new ValueHolder(1);
            break;
      }
   }

   private final void ignoreMenu(MenuModel menu) {}

   public MultiDelegateLibraryInternals(ClipData clipData, int i) {
      // The kind is always 12 here, whatever i is; i is only passed along with the clip data.
      this.kind = 12;
      delegate = new android.view.ContentInfo.Builder(clipData, i);
   }

   @Override
   public int A() {
      return ((androidx.compose.foundation.lazy.LazyListState) delegate).getFirstVisibleItemIndex();
   }

   @Override
   public int a() {
      return ((androidx.compose.foundation.lazy.LazyListState) delegate).getLayoutInfo().getTotalItemsCount();
   }

   public void scrollBy(float x, float y){
      ((w_2) delegate).z().d(x, y);
   }

   @Override
   public void k(int index, int scrollOffset) {
      ((androidx.compose.foundation.lazy.LazyListState) delegate).requestScrollToItem(index, scrollOffset);
   }

   /**
    * Returns the offset of the item at index. A visible item reports its own offset; any other
    * item gets an estimate; an empty visible list gives 0.
    */
   @Override
   public float m(int index) {
      androidx.compose.foundation.lazy.LazyListLayoutInfo viewportData = ((androidx.compose.foundation.lazy.LazyListState) delegate).getLayoutInfo();
      List visibleItemsInfo = (List) viewportData.getVisibleItemsInfo();
      if (visibleItemsInfo.isEmpty()) {
         return 0.0f;
      }
      androidx.compose.foundation.lazy.LazyListItemInfo visibleDataOfItem = null;
      for (Object visibleItemsInfoItem : visibleItemsInfo) {
         if (((androidx.compose.foundation.lazy.LazyListItemInfo) visibleItemsInfoItem).getIndex() == index) {
            visibleDataOfItem = (androidx.compose.foundation.lazy.LazyListItemInfo) visibleItemsInfoItem;
            break;
         }
      }
      if (visibleDataOfItem == null) {
         // Estimate the offset from the average size of the visible items.
         int averageItemSize = 0;
         for (Object localInnerData : visibleItemsInfo) {
            averageItemSize += ((androidx.compose.foundation.lazy.LazyListItemInfo) localInnerData).getSize();
         }
         // The list is non-empty at this point, so the divisor is never zero. Integer division
         // truncates, so sizes 100 and 101 average 100.
         int averageSize = averageItemSize / (visibleItemsInfo.size());
         int itemSize = averageSize + viewportData.getMainAxisItemSpacing();
         // Items before A() give a negative multiplier, so the estimate can fall below zero.
         return (float) ((index - A()) * itemSize) - t();
      }
      return visibleDataOfItem.getOffset();
   }

   /**
    * The new size shrinks by the insets on each axis. For example, a width of 200 with insets of
    * 30 and 50 leaves 120.
    */
   public void resizeAndTranslate(float leftInset, float topInset, float rightInset, float bottomInset) {
      androidx.compose.ui.graphics.t_2 graphicsLayerScope = ((w_2) delegate).z();
      long sizeVar = ((w_2) delegate).D();
      float width = Sizes.width(sizeVar) - (leftInset + rightInset);
      float height = Sizes.height(sizeVar) - (topInset + bottomInset);
      long newSize = SizePacker.pack(width, height);
      // Insets that add up to more than the current size would give a negative dimension, so they
      // are rejected before the size is changed.
      if (!(Sizes.width(newSize) >= 0.0f && Sizes.height(newSize) >= 0.0f)) {
          throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
      }
      ((w_2) delegate).U(newSize);
      // The size is applied first, and then the layer moves by the left and top insets.
      graphicsLayerScope.d(leftInset, topInset);
   }

   public void rotateAround(float rotation, long pivot) {
      androidx.compose.ui.graphics.t_2 graphicsLayerScope = ((w_2) delegate).z();
      float pivotOffsetX = Offsets.x(pivot);
      float pivotOffsetY = Offsets.y(pivot);
      // The translation to the pivot and the translation back bracket the rotation, so the
      // rotation is applied about the pivot.
      graphicsLayerScope.d(pivotOffsetX, pivotOffsetY);
      graphicsLayerScope.j(rotation);
      pivotOffsetX = Offsets.x(pivot);
      pivotOffsetY = Offsets.y(pivot);
      graphicsLayerScope.d(-pivotOffsetX, -pivotOffsetY);
   }

   public void scaleAround(float scale, long pivot, float rotation) {
      androidx.compose.ui.graphics.t_2 graphicsLayerScope = ((w_2) delegate).z();
      float pivotOffsetX = Offsets.x(pivot);
      float pivotOffsetY = Offsets.y(pivot);
      // This follows the same bracketing as rotateAround(), so scaling is applied about the pivot.
      graphicsLayerScope.d(pivotOffsetX, pivotOffsetY);
      graphicsLayerScope.b(scale, rotation);
      pivotOffsetX = Offsets.x(pivot);
      pivotOffsetY = Offsets.y(pivot);
      graphicsLayerScope.d(-pivotOffsetX, -pivotOffsetY);
   }

   @Override
   public int t() {
      return ((androidx.compose.foundation.lazy.LazyListState) delegate).getFirstVisibleItemScrollOffset();
   }

   @Override
   public int h(){
      // Gives the index of the first visible item, or 0 when nothing is visible.
      androidx.compose.foundation.lazy.LazyListItemInfo firstVisibleItem = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt
         .firstOrNull((List) ((androidx.compose.foundation.lazy.LazyListState) delegate).getLayoutInfo().getVisibleItemsInfo());
      return firstVisibleItem != null ? firstVisibleItem.getIndex() : 0;
   }

   public void drawArc(float centerX, float centerY, float radiusX, float radiusY, int paint) {
      ((w_2) delegate).z().c(centerX,centerY,radiusX,radiusY,paint);
   }


   /**
    * Only valid for kind 21, whose delegate is a HashSet of listeners. HashSet gives no iteration
    * order, so listeners are called in no fixed order.
    */
   public synchronized void notifyListeners(Object obj) {
      for (ValueListener next : (HashSet<ValueListener>)delegate) {
         next.onValue(obj);
      }
   }



   @Override
   public Object o(PacketDecoder block, Continuation continuation) {
      Object scrollWithPriority = ((androidx.compose.foundation.lazy.LazyListState) delegate).scroll(MutatePriority.Default, block, continuation);
      // The suspension marker must be passed back unchanged so the calling coroutine suspends. Any
      // other completion maps to Unit.
      if (scrollWithPriority == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return scrollWithPriority;
      } else {
         return Unit.INSTANCE;
      }
   }

   @Override
   public androidx.core.view.i_2 p() {
      return new androidx.core.view.i_2(new TaggedHolder(
         ((android.view.ContentInfo.Builder) delegate).build()));
   }

   @Override
   public void setMenuOpen(MenuModel menu, boolean state) {
      ((n0_2) delegate).s(menu);
   }

   @Override
   public void c(Object result) {
      ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) delegate;
      ActivityResult activityResult = (ActivityResult) result;
      Intent data = activityResult.b;
      // The response code is read from the intent, which may be null. The extras handed to the
      // receiver are null when there is no intent.
      int responseCode = zze.zzf(data, "ProxyBillingActivityV2").a;
      ResultReceiver resultReceiver = proxyBillingActivityV2.d;
      if (resultReceiver != null) {
         resultReceiver.send(responseCode,
                            data == null ? null : data.getExtras());
      }

      int resultCode = activityResult.a;
      // -1 is Activity.RESULT_OK and 0 is the billing OK response. The message is logged only when
      // either one differs. The activity is finished in every case.
      if (resultCode != -1 || responseCode != 0) {
         zze.zzl("ProxyBillingActivityV2",
                 "External offer dialog finished with resultCode: " + resultCode
                 + " and billing's responseCode: " + responseCode);
      }
      proxyBillingActivityV2.finish();
   }

   @Override
   public void d(int resultCode, Serializable extra) {
      String resultCodeName;

      // Code 9 and any unlisted code map to an empty name.
      switch (resultCode) {
         case 1:
            resultCodeName = "RESULT_INSTALL_SUCCESS";                break;
         case 2:
            resultCodeName = "RESULT_ALREADY_INSTALLED";              break;
         case 3:
            resultCodeName = "RESULT_UNSUPPORTED_ART_VERSION";        break;
         case 4:
            resultCodeName = "RESULT_NOT_WRITABLE";                   break;
         case 5:
            resultCodeName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";     break;
         case 6:
            resultCodeName = "RESULT_BASELINE_PROFILE_NOT_FOUND";     break;
         case 7:
            resultCodeName = "RESULT_IO_EXCEPTION";                   break;
         case 8:
            resultCodeName = "RESULT_PARSE_EXCEPTION";                break;
         case 10:
            resultCodeName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";      break;
         case 11:
            resultCodeName = "RESULT_DELETE_SKIP_FILE_SUCCESS";       break;
         default:
            resultCodeName = "";
      }

      // Only codes 6, 7 and 8 are logged as errors with the extra, so for those codes the extra
      // must be a Throwable or null. Whatever the code, it is then stored on the receiver.
      if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
         Log.e("ProfileInstaller", resultCodeName, (Throwable) extra);
      } else {
         Log.d("ProfileInstaller", resultCodeName);
      }

      ((ProfileInstallReceiver)this.delegate).setResultCode(resultCode);
   }

   @Override
   public void onError(Exception paramException) {
      switch (kind) {
         case 24:
            com.koushikdutta.async.d_2 connection = (com.koushikdutta.async.d_2) delegate;
            // Only the first error is recorded; later errors return here and leave o unchanged.
            if (connection.n) {
               return;
            }
            connection.n = true;
            connection.o = paramException;
            // The error reaches the s callback only when one is set and p.h() is false.
            if ((!connection.p.h()) && (connection.s != null)) {
               connection.s.onError(paramException);
            }
            break;
         default:
            com.koushikdutta.ion.g_2 request = (com.koushikdutta.ion.g_2) delegate;
            com.koushikdutta.ion.j_2.a(request.p, request.m, paramException, request.o);
            break;
      }
   }

   @Override
   public void onData(com.koushikdutta.async.q_2 emitter, com.koushikdutta.async.p_2 buffers) {
      d0_2 socket = (d0_2) this.delegate;
      try {
         d0_2.a(socket, buffers.c());
      } catch (HybiParser$ProtocolError protocolError) {
         ExceptionCallback callback = socket.u.e;
         if (callback != null) {
            callback.onError(protocolError);
         }
         protocolError.printStackTrace();
      }
      socket.h();
   }

   @Override
   public void i() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void n(ViewGroup p0, View p1) {
      return;
   }


   @Override
   public void onMenuItemsChanged(MenuModel menu) {
      switch (kind) {
         case 4:
            MenuCallback callback = ((ActionMenuView) this.delegate).v;
            if (callback != null) {
               callback.onMenuItemsChanged(menu);
            }
            break;
      }
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
      switch (kind) {
         case 4:
            androidx.appcompat.widget.p_2 listener = ((ActionMenuView) this.delegate).A;
            boolean handled = false;
            if (listener != null) {
               Toolbar toolbar = (Toolbar) ((FloatHolder) listener).target;
               boolean selected;
               // The toolbar's own handling via N is tried first. The Q listener is asked only if
               // that declines. With no listener, or for any other kind, the item is reported as
               // not handled.
               if (toolbar.N.a(menuItem)) {
                  selected = true;
               } else {
                  p3_2 toolbarListener = toolbar.Q;
                  selected = toolbarListener != null
                        ? ((z0_2) ((FloatHolder) toolbarListener).target).b.a
                        .onMenuItemSelected(0, menuItem) : false;
               }
               if (selected) {
                  handled = true;
               }
            }
            return handled;
         default:
            return false;
      }
   }


   @Override
   public boolean onMenuOpened(MenuModel menu) {
      // 108 is the AppCompat support action bar feature id. The menu is reported as opened even
      // when the window has no callback.
      Window.Callback window_Callback = ((n0_2) this.delegate).l.getCallback();
      if (window_Callback != null) {
         window_Callback.onMenuOpened(108, menu);
      }
      return true;
   }

   @Override
   public void parseSplitInstallErrors() throws IOException, XmlPullParserException {
      String str;
      int i2;
      ErrorConfigParser configParser = (ErrorConfigParser) this.delegate;

      // A defaultErrorCode attribute must name a known code, or parsing stops with
      // IllegalArgumentException. The split-install-error elements are parsed only after the
      // attributes.
      for (i2 = 0; i2 < configParser.parser.getAttributeCount(); i2++) {
         if ("defaultErrorCode".equals(configParser.parser.getAttributeName(i2))) {
            String attributeValue =
                  configParser.parser.getAttributeValue(i2);
            Integer defaultErrorCode =
                  (Integer) InstallErrorCodes.codesByName.get(attributeValue);
            if (defaultErrorCode == null) {
               str = String.valueOf(attributeValue);
               throw new IllegalArgumentException(str.concat(" is unknown error."));
            } else {
               configParser.config.defaultErrorCode = defaultErrorCode;
            }
         }
      }
      configParser.parseElement("split-install-error", new org.bouncycastle.jcajce.util.a_2(configParser, 14));
   }

   @Override
   public void r(String headerName, String headerValue) {
      // Directive names are matched case-insensitively, and unknown directives are ignored.
      // max-age and s-maxage take their value as seconds.
      if (headerName.equalsIgnoreCase("no-cache")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).h = true;
      } else if (headerName.equalsIgnoreCase("no-store")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).i = true;
      } else if (headerName.equalsIgnoreCase("max-age")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).j = HeaderValues.parseSeconds(headerValue);
      } else if (headerName.equalsIgnoreCase("s-maxage")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).k = HeaderValues.parseSeconds(headerValue);
      } else if (headerName.equalsIgnoreCase("public")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).l = true;
      } else if (headerName.equalsIgnoreCase("must-revalidate")) {
         ((com.koushikdutta.async.http.cache.l_2)this.delegate).m = true;
      }
   }

   @Override
   public BarcodeMatrix s(String contents, BarcodeFormat format, int width, int height, EnumMap hints) {
      // Only UPC-A is accepted; every other format is rejected before encoding.
      if (format != BarcodeFormat.UPC_A) {
         throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
      } else {
         // UPC-A is encoded as EAN-13 with a leading zero.
         String localString = "0".concat(String.valueOf(contents));
         return ((com.google.zxing.oned.h_2)this.delegate).s(localString, BarcodeFormat.EAN_13, width, height, hints);
      }
   }

   @Override
   public void j(Uri p0) {
      ((android.view.ContentInfo.Builder)this.delegate).setLinkUri(p0);
   }
   
   @Override
   public void setExtras(Bundle p0) {
      ((android.view.ContentInfo.Builder)this.delegate).setExtras(p0);
   }

   @Override
   public void setFlags(int p0) {
      ((android.view.ContentInfo.Builder)this.delegate).setFlags(p0);
   }

   @Override
   public void setVisibility(int p0) {
      ((View)this.delegate).setVisibility(p0);
   }

   @Override
   public Object zza_4() {
      Object localFile;
      // Any non-zero kind builds the k_2 object from the context. Kind 0 resolves a directory from
      // application metadata.
      if (this.kind != 0) {

         Context paramContext = ((MediaPlayer2)((org.bouncycastle.jcajce.util.a_2)this.delegate).b).context;

         localFile = new com.google.android.play.core.appupdate.k_2(paramContext);

      } else {
         Context host = ((MediaPlayer2) ((BuyDIDClickListener) this.delegate).owner).context;
         try {
            // Returns a directory under the app's external files dir named by the
            // local_testing_dir metadata entry. It returns null when the metadata, the key or the
            // package itself is missing.
            Bundle bundle = host.getPackageManager().getApplicationInfo(host.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
               String dirName = bundle.getString("local_testing_dir");
               if(dirName != null) {
                  localFile = new File(host.getExternalFilesDir(null), dirName);
               }
               else {
                  localFile = null;
               }
            }
            else {
               localFile = null;
            }
         } catch (PackageManager.NameNotFoundException e) {
            localFile = null;
         }
      }
      return localFile;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 25:
            com.koushikdutta.async.http.h_2 request = (com.koushikdutta.async.http.h_2) this.delegate;
            // When h is set, c is written as it stands. Otherwise an empty path is written as "/"
            // and any non-empty query follows a "?".
            if (request.h != null) {
               // Locale.ENGLISH keeps the output the same whatever the device locale.
               return String.format(Locale.ENGLISH, "%s %s %s", request.b, request.c, request.a);
            }
            String path = request.c.getEncodedPath();
            if (path == null || path.length() == 0) {
               path = "/";
            }
            String query = request.c.getEncodedQuery();
            if (query != null && query.length() != 0) {
               path = (path + "?" + query);
            }
            return String.format(Locale.ENGLISH, "%s %s %s", request.b, path, request.a);
      }
      return super.toString();
   }
}
