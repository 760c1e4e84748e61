/*
 * Implements PageDao, holding the RoomDatabase it is built with; getRequiredConverters returns an
 * empty list, so no type converters are needed.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PageDao_Impl implements PageDao {
  private final RoomDatabase __db;

  public PageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
