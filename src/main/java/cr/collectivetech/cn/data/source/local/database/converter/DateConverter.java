package cr.collectivetech.cn.data.source.local.database.converter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its epoch milliseconds in a text column.
 */
public class DateConverter {

    @TypeConverter
    public static String toString(Date date) {
        return date == null ? null : String.valueOf(date.getTime());
    }

    @TypeConverter
    public static Date toDate(String value) {
        return value == null ? null : new Date(Long.parseLong(value));
    }
}
