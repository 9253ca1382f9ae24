package app.database;

import android.database.Cursor;

import com.google.android.gms.dynamite.zzm;

/**
 * Mutable holder so a cursor can be passed back.
 */
public final class CursorHolder
{
  /**
   * Starts null; callers assign and read it directly.
   */
  public Cursor cursor;

  public CursorHolder()
  {
  }

  // The argument is accepted but not used.
  public CursorHolder(zzm ignored)
  {
  }
}
