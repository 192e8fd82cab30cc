/*
 * Binder IPC for one call, getMessage. A service subclasses the stub to answer it, and clients
 * call it through a proxy that packs the call into Parcels. asInterface returns the stub itself
 * when the binder lives in the caller's process and a proxy otherwise. Both sides must share
 * DESCRIPTOR and the transaction code, or the call is rejected or falls through to the default
 * handling.
 */
package com.velvilin.onlinebookedcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MyAidlInterface extends IInterface {
    String getMessage() throws RemoteException;

    abstract class MyAidlInterfaceStub extends Binder implements MyAidlInterface {
        /**
         * The proxy writes this interface token and the stub checks it. It is also the reply to
         * INTERFACE_TRANSACTION, so it must match on both sides.
         */
        private static final String DESCRIPTOR = "com.velvilin.onlinebookedcar.IMyAidlInterface";
        /**
         * The proxy sends this code, and onTransact switches on it to route to getMessage.
         */
        static final int TRANSACTION_getMessage = Binder.FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub at attach it to the interface.
         */
        public MyAidlInterfaceStub() {
            // Registers this stub under DESCRIPTOR so that queryLocalInterface finds it within the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.velvilin.onlinebookedcar.IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static MyAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the caller shares this process, so calls go straight to the
            // object without any parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MyAidlInterface))) {
                return ((MyAidlInterface) iin);
            }
            return new MyAidlInterfaceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getMessage: {
                    // Throws a SecurityException if the incoming token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMessage();
                    // The no-exception marker is written before the string, the same order the
                    // proxy reads them with readException and then readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Any other code gets Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class MyAidlInterfaceProxy implements MyAidlInterface {
            private IBinder remote;

            MyAidlInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getMessage() throws RemoteException {
                // Both Parcels come from a shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getMessage, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
