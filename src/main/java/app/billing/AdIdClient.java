/*
 * Reads the device advertising ID and its limit-ad-tracking flag by binding to the Google Play
 * services identifier service and exchanging raw Binder transactions with it. fetchAdInfo binds
 * with an AdServiceConnection and blocks in takeBinder until the connection callback hands over
 * the binder. It then wraps the binder in AdIdService for two calls and unbinds afterwards.
 * Because of that blocking wait, the caller must run off the main thread.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdIdClient {
    public static AdInfo fetchAdInfo(Context context) throws Exception {
        // Service connection callbacks are delivered on the main thread, so waiting there for the
        // binder could not finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // getPackageInfo throws NameNotFoundException when that package is not installed,
            // which ends the call before any binding happens.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            AdServiceConnection adServiceConnection = new AdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                // A false return leaves nothing bound, so unbinding is skipped and the
                // IOException below is thrown.
                if (context.bindService(intent, adServiceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // takeBinder blocks until onServiceConnected queues the binder, and that
                        // one binder serves both calls below.
                        AdIdService adInterface = new AdIdService(adServiceConnection.takeBinder());
                        // Transaction 1 yields the ID string; transaction 2, sent with true,
                        // yields the flag.
                        return new AdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // Releases a successful bind whether the two calls return or throw.
                        context.unbindService(adServiceConnection);
                    }
                }
                throw new IOException("Google Play connection failed");
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Hand-written client proxy: each method writes the interface token, transacts with a fixed
     * code, lets readException rethrow any remote failure, then reads the reply.
     */
    public static final class AdIdService implements IInterface {
        public IBinder binder;

        public AdIdService(IBinder binder) {
            this.binder = binder;
        }

        public boolean isLimitAdTrackingEnabled(boolean adTracking) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The remote stub checks this descriptor before it reads any arguments.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Booleans travel as ints: true is sent as 1, and any nonzero reply int reads back
                // as true.
                data.writeInt(adTracking ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                // Rethrows an exception reported by the remote side before the result is read.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                // Both parcels return to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public final static class AdInfo {
        public final String adId;
        public final boolean limitAdTracking;

        public AdInfo(String adId, boolean limitAdTracking) {
            this.adId = adId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getAdId() {
            return this.adId;
        }
    }

    /**
     * Passes the binder from the connection callback thread to the thread waiting in fetchAdInfo,
     * through a one-slot queue.
     */
    public final static class AdServiceConnection implements ServiceConnection {
        public boolean connected;
        public final LinkedBlockingQueue<IBinder> binderQueue;

        public AdServiceConnection() {
            this.connected = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        /**
         * Single use: a second call throws IllegalStateException, even when the first call is
         * still waiting.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            }
            this.connected = true;
            // take() has no timeout and waits until onServiceConnected has put a binder.
            return this.binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                this.binderQueue.put(binder);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
