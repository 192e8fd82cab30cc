/*
 * Two calls, startTask and stopTask, cross process boundaries over Binder. An implementation
 * subclasses Stub and supplies the two methods. A holder of its IBinder calls Stub.asInterface and
 * gets either that object or a Proxy. Proxy writes the interface token and a transaction code and
 * then reads back any exception. Stub.onTransact checks the token, runs the matching method and
 * writes an empty success reply.
 */
package com.velvilin.onlinebookedcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * CoorService 的跨进程接口, written as the AIDL compiler would generate it for
 * interface ServiceControl { void startTask(); void stopTask(); }.
 */
public interface ServiceControl extends IInterface {

    public void startTask() throws RemoteException;

    public void stopTask() throws RemoteException;

    abstract class Stub extends Binder implements ServiceControl {
        /**
         * The stub and the proxy use the same token; enforceInterface rejects any other.
         */
        private static final String DESCRIPTOR = "com.velvilin.onlinebookedcar.ServiceControl";

        /**
         * Both sides map methods to these codes, starting at FIRST_CALL_TRANSACTION. The proxy and
         * the stub must agree on them.
         */
        static final int TRANSACTION_startTask = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_stopTask = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Attaching the stub under DESCRIPTOR lets queryLocalInterface find it when the caller
            // is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process gives back the Stub itself; any other gets a Proxy.
         */
        public static ServiceControl asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy.
            if (obj == null) {
                return null;
            }
            // Within one process the call goes straight to the implementation, with no parcels.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ServiceControl) {
                return (ServiceControl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a query for the interface name with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startTask: {
                    // The incoming parcel must start with the same token that the proxy writes
                    // first.
                    data.enforceInterface(DESCRIPTOR);
                    this.startTask();
                    // An empty success reply lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopTask: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopTask();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ServiceControl {
            private IBinder remote;

            Proxy(IBinder remote) {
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
            public void startTask() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so that enforceInterface on the receiving side matches.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a two-way call, which waits for the reply parcel.
                    remote.transact(TRANSACTION_startTask, data, reply, 0);
                    // An exception written by the remote side is thrown again here.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopTask() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopTask, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in the same way as in startTask.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
