package cr.collectivetech.cn.data.source.local.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cr.collectivetech.cn.data.model.Tip;

import java.util.List;

/**
 * Stores a list of tips as Gson JSON in one text column; dates keep their milliseconds.
 */
public class TipsConverter {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    @TypeConverter
    public static String fromTips(List<Tip> tips) {
        return tips == null ? null : GSON.toJson(tips);
    }

    @TypeConverter
    public static List<Tip> toTips(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Tip>>() {}.getType());
    }
}
