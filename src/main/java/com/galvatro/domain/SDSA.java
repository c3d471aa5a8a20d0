/*
 * Binder IPC contract for three queries, two boolean and one int, answered by a service that may
 * live in another process. Stub runs on the serving side: onTransact checks the interface token,
 * calls the matching method and writes a no-exception header followed by the value. Proxy runs on
 * the calling side: it writes the token, makes a blocking transact with the same code, rethrows
 * any remote exception and reads the int back. asInterface chooses between the local Stub and a
 * Proxy, and the codes 1, 2 and 3 must agree on both sides.
 */
package com.galvatro.domain;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SDSA extends IInterface {
    String DESCRIPTOR = "com.galvatro.domain.SDSA";

    boolean isActive() throws RemoteException;

    boolean isReady() throws RemoteException;

    int getCount() throws RemoteException;

    /**
     * Fallback implementation with no remote side; every query answers false or 0 and never
     * throws.
     */
    class Default implements SDSA {
        @Override
        public boolean isActive() throws RemoteException {
            return false;
        }

        @Override
        public boolean isReady() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int getCount() throws RemoteException {
            return 0;
        }
    }

    abstract class Stub extends Binder implements SDSA {
        /**
         * These values equal the literals used in onTransact and in each Proxy method; changing
         * one without the others would route calls to the wrong method.
         */
        public static final int TRANSACTION_isActive = 1;
        public static final int TRANSACTION_isReady = 2;
        public static final int TRANSACTION_getCount = 3;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range (1 to 0x00ffffff) carry an interface token, so the
            // check is skipped for system codes such as the descriptor query below; a mismatched
            // token throws SecurityException.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    boolean isActive = isActive();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, which is what
                    // Proxy.isActive reads back.
                    reply.writeInt(isActive ? 1 : 0);
                    return true;
                case 2:
                    boolean isReady = isReady();
                    reply.writeNoException();
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                case 3:
                    int count = getCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                default:
                    // Unknown codes go to Binder's own handling, which answers false for a code it
                    // does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static SDSA asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when the binder is a Stub in this process, because the Stub
            // constructor registers itself under DESCRIPTOR; such calls then skip parceling
            // entirely.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof SDSA)) {
                return (SDSA) localInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements SDSA {
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean result = true;
                    this.remote.transact(1, data, reply, 0);
                    // Must precede readInt because the Stub writes the exception header first; a
                    // remote failure is rethrown here instead of being read as a value.
                    reply.readException();
                    // Any non-zero int counts as true, e.g. 1 gives true and 0 gives false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    // Both parcels go back to the pool in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean result = true;
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
