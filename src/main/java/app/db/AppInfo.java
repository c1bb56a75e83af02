package app.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One verifier record stored in the Room table App (see AppDaoImpl and AppDatabase_Impl): the
 * server's fields for a package, and in status "Enable" when the installed app's signing
 * certificate matched the record, else "Disable".
 */
@Entity(tableName = "App")
public class AppInfo {
    @ColumnInfo(name = "app_name") public String appName;
    @PrimaryKey @NonNull @ColumnInfo(name = "package_name") public String packageName;
    @ColumnInfo(name = "version") public String version;
    @ColumnInfo(name = "installer_source") public String installerSource;
    @ColumnInfo(name = "tx_id") public String txId;
    @ColumnInfo(name = "category") public String category;
    @ColumnInfo(name = "status") public String status;
    @ColumnInfo(name = "common_name") public String commonName;
    @ColumnInfo(name = "organisation") public String organisation;
    @ColumnInfo(name = "serial_number") public String serialNumber;
    @ColumnInfo(name = "sha1") public String sha1;
    @ColumnInfo(name = "sha256") public String sha256;
    @ColumnInfo(name = "support_contact") public String supportContact;
    @ColumnInfo(name = "support_email") public String supportEmail;
    @ColumnInfo(name = "support_whatsapp") public String supportWhatsapp;
}
