/*
 * Wraps a single row-stepping call as a function object: apply casts its argument to a Cursor,
 * moves it to the next row and returns the boxed boolean result.
 */
package app.orderscreen;

import android.database.Cursor;

import eventstore.EventDatabase;

public final class CursorAdvancer implements com.google.android.material.tabs.c_2.a_2, EventDatabase.CursorFunction {

  public static final CursorAdvancer ROW_ADVANCE = new CursorAdvancer(0);
  public static final CursorAdvancer ROW_ADVANCE_ALT = new CursorAdvancer(1);
  public CursorAdvancer(int variant) {
  }

  @Override
  public final Object apply(Object cursor) {
    return ((Cursor) cursor).moveToNext();
  }

}
