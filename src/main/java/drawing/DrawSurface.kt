package drawing

/** Something a FieldMath figure is drawn on. */
interface DrawSurface
