package validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;

import app.annotations.NoValidation;
import app.annotations.ValidationAnnotation;

public final class FieldConstraints {
  /** Path of the class declaring the field, used in error messages. */
  public final String path;

  /** Field whose {@link ValidationAnnotation} annotation has been processed. */
  public final Field field;

  /** List of constraint data objects on given field. */
  public final ArrayList<AddDidFragment> constraints = new ArrayList<>();

  /** Nested class to be processed for annotations */
  public ClassConstraints nested;

  /**
   * Properly initializes current instance.
   *
   * @param field field to be processed for the {@link ValidationAnnotation} annotation.
   * @throws KfsValidationException if constraint meta data for the field can't be created.
   */
  public FieldConstraints(Field field, String path) throws KfsValidationException {
    this.path = path;
    this.field = field;
    // Lets validate() read private fields through field.get(); without it that read throws
    // IllegalAccessException.
    this.field.setAccessible(true);

    // process all field annotations
    for (Annotation declaredAnnotation : field.getDeclaredAnnotations()) {

      // An annotation counts only if its own type carries ValidationAnnotation, so NoValidation
      // must carry it too to reach the next check.
      if (declaredAnnotation
              .annotationType()
              .getAnnotation(ValidationAnnotation.class)
          == null) {
        // skip annotations that are not meant for this validation framework
        continue;
      }
      // NoValidation adds no constraint; the field's type is walked as a nested class instead.
      if (declaredAnnotation.annotationType() == NoValidation.class) {
        // The nested class name is built from the declaring class path, e.g. "Outer" plus type
        // "Inner" gives "Outer.Inner".
        nested =
            new ClassConstraints(field.getType(), path);
        continue;
      }
      // Used only in the error message below.
      String fieldPath = this.path + "." + this.field.getName();
      Class type = field.getType();
      AddDidFragment constraint = new AddDidFragment();
      try {
        // a validator that could not be instantiated is rejected
        if (com.huawei.wisesecurity.kfs.validation.core.a_2.a(declaredAnnotation.annotationType(), type)
                .newInstance() == null) {
          // ClassCastException is unchecked and not caught below, so it leaves this constructor
          // and ClassConstraints as is.
          throw new ClassCastException();
        }
      } catch (IllegalAccessException | InstantiationException ex) {
        // Reflection failures are rethrown with the field path, e.g. "Outer.name".
        throw new KfsValidationException(
            "create constraint meta data for field:" + fieldPath + " failed, " + ex.getMessage());
      }
      constraints.add(constraint);
    }
  }
}
