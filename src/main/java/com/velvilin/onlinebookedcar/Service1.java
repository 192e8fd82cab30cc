/*
 * Declares a two-call cross-process interface, stopTask and startTask, with the usual Binder Stub
 * and Proxy pair. A service subclasses Stub and implements both methods. A client passes the
 * IBinder it receives to asInterface, which returns the Stub itself when it lives in the same
 * process and a Proxy otherwise. Each Proxy call writes the interface token into a Parcel and
 * sends a numeric transaction code. Stub.onTransact checks that token, switches on the code, runs
 * the matching method and writes an empty success reply. Both sides rely on the shared DESCRIPTOR
 * string and the two TRANSACTION codes.
 */
package com.velvilin.onlinebookedcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *  服务1 的跨进程接口
 */
public interface Service1 extends IInterface {
    public void stopTask() throws RemoteException;
    public void startTask() throws RemoteException;


    /**
     * Base for the real implementation. The constructor registers this object under DESCRIPTOR, so
     * a same-process queryLocalInterface finds it and calls skip marshalling.
     */
    abstract class Stub extends Binder implements Service1 {
        private static final String DESCRIPTOR = "com.velvilin.onlinebookedcar.Service_1";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a Service1 interface,
         * generating a proxy if needed.
         */
        public static Service1 asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy around nothing.
            if (obj==null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin!=null && iin instanceof Service1) {
                return (Service1) iin;
            }
            return new Proxy(obj);
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        /**
         * These codes are the wire contract between Proxy and onTransact: stopTask is
         * FIRST_CALL_TRANSACTION and startTask is the next one. Swapping or reordering them on one
         * side only would run the wrong method.
         */
        static final int TRANSACTION_stopTask = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_startTask = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_stopTask:
                {
                    // Reads and checks the token that Proxy wrote with writeInterfaceToken. A
                    // caller using another descriptor is rejected before the method runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.stopTask();
                    // Writes the success header that Proxy.readException expects to find in the
                    // reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startTask:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.startTask();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements Service1 {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override public IBinder asBinder() {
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
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply. readException
                    // then rethrows any exception the remote side wrote.
                    remote.transact(TRANSACTION_startTask, data, reply, 0);
                    reply.readException();
                }
                finally {
                    // Parcels come from a pool and go back in finally, so a failing transact does
                    // not leak them.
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
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
