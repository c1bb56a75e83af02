/*
 * Carries a label, a DataHolder, a ParcelFileDescriptor, a timestamp and a byte array, written as
 * SafeParcel fields 2 to 6 by LargeDataParcelCreator.writeData and read back by its
 * createFromParcel. When no descriptor is held but buffer and cacheDir are set, writeToParcel
 * first writes buffer into a temporary file in cacheDir, prefixed by its length, and sends a
 * read-only descriptor for that file in field 4. Every path through writeToParcel that returns
 * normally sets fileDescriptor to null afterwards, including a descriptor given to the
 * constructor.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Parcelable class that can be used to parcel a stream of data as a file (via a file descriptor)
public class LargeDataParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LargeDataParcel> CREATOR = new LargeDataParcelCreator();

    private String label;

    private DataHolder dataHolder;

    /**
     * Sent as field 4; set by the constructor or by writeToParcel from a temporary file, and set
     * to null after each write.
     */
    private ParcelFileDescriptor fileDescriptor;

    private long timestamp;

    private byte[] data;
    private byte[] buffer; // Written to a temporary file when no file descriptor is set

    private File cacheDir; // Directory for the temporary file

    public LargeDataParcel(String label,
            DataHolder dataHolder,
            ParcelFileDescriptor fileDescriptor,
            long timestamp,
            byte[] data) {
        this.label = label;
        this.dataHolder = dataHolder;
        this.fileDescriptor = fileDescriptor;
        this.timestamp = timestamp;
        this.data = data;
    }

    /**
     * Swallows any IOException from close, so a failed close does not stop the rest of the write.
     */
    private static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public byte[] getData() {
        return data;
    }

    public DataHolder getDataHolder() {
        return dataHolder;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        File local_file = null;
        FileOutputStream fileOutputStream = null;
        // The temporary-file path runs only when no descriptor is held and there is a buffer to
        // send; otherwise the fields are written as they are.
        if (this.fileDescriptor == null && this.buffer != null) {
            if (this.cacheDir != null) {
                try {
                    // createTempFile makes a uniquely named file in cacheDir, so separate writes
                    // do not collide.
                    local_file = File.createTempFile("xlb", ".tmp", this.cacheDir);
                    fileOutputStream = new FileOutputStream(local_file);
                    // Opened read-only for the receiver, while the output stream above still
                    // writes into the same file.
                    this.fileDescriptor = ParcelFileDescriptor.open(local_file, ParcelFileDescriptor.MODE_READ_ONLY);
                    if (local_file != null) {
                        // Deleting removes only the directory entry; the data stays reachable
                        // through the open output stream and descriptor.
                        local_file.delete();
                    }
                } catch (IOException e) {
                    // A null stream makes the block below skip, so the plain write at the end
                    // sends the fields without a descriptor.
                    fileOutputStream = null;
                    if (local_file != null) {
                        local_file.delete();
                    }
                } catch (Throwable th) {
                    if (local_file != null) {
                        local_file.delete();
                    }
                    // Other failures still remove the temporary file before propagating.
                    throw th;
                }
            }
            // Null here when cacheDir is null or creating the file failed.
            if (fileOutputStream != null) {
                BufferedOutputStream buf_out_stream = new BufferedOutputStream(fileOutputStream);
                DataOutputStream dat_out_stream = new DataOutputStream(buf_out_stream);
                try {
                    // The length prefix tells a reader how many bytes follow, e.g. a 3-byte buffer
                    // is stored as the int 3 then those 3 bytes, 7 bytes in total.
                    dat_out_stream.writeInt(this.buffer.length);
                    dat_out_stream.write(this.buffer);
                    // Closing flushes the buffered stream, so all bytes are in the file before the
                    // descriptor is sent.
                    closeQuietly(dat_out_stream);
                    // PARCELABLE_WRITE_RETURN_VALUE makes the temporary ParcelFileDescriptor close
                    // itself once written, so it does not stay open here.
                    LargeDataParcelCreator.writeData(this, dest, flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    // Setting the field to null means a later writeToParcel builds a new temporary
                    // file rather than reusing a descriptor that has already closed itself.
                    this.fileDescriptor = null;
                    return;
                } catch (IOException e2) {
                    // On a failed write, control falls through to the plain write below without
                    // PARCELABLE_WRITE_RETURN_VALUE.
                    closeQuietly(dat_out_stream);
                } catch (Throwable th2) {
                    closeQuietly(dat_out_stream);
                    throw th2;
                }
            }
        }
        // Reached when there is no buffer, a descriptor is already held, cacheDir is null or the
        // temporary write failed.
        LargeDataParcelCreator.writeData(this, dest, flags);
        // This also drops a descriptor passed to the constructor, so a second write leaves field 4
        // out.
        this.fileDescriptor = null;
    }
}
