package util.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to
 * represent generic types, so this class does. Forces clients to create a
 * subclass of this class which enables retrieval the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeToken&lt;List&lt;String&gt;&gt; list = new TypeToken&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 */
@SuppressWarnings("rawtypes")
public class TypeToken<T> {
  public final Type type;
  public final Class<? super T> rawType;
  public final int hash;

  /**
   * Constructs a new type literal. Derives represented class from type
   * parameter.
   *
   * <p>Clients create an empty anonymous subclass. Doing so embeds the type
   * parameter in the anonymous class's type hierarchy so we can reconstitute it
   * at runtime despite erasure.
   */
  public TypeToken() {
    // For an anonymous subclass such as new TypeToken<List<String>>() {}, this is the
    // parameterized TypeToken<List<String>>.
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) superclass;
      // Only direct subclasses qualify; a subclass of a subclass fails this check and reaches the
      // final exception.
      if (parameterized.getRawType() == TypeToken.class) {
        type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once; equals compares canonical types, so two tokens for
        // List<String> are equal.
        hash = type.hashCode();
        return;
      }
    } else if (superclass == TypeToken.class) {
      // Reached when the subclass has no type argument, or its generic signature was stripped.
      throw new IllegalStateException(
          "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return hash;
  }

  @Override public final String toString() {
    return $Gson$Types.typeToString(type);
  }

  public TypeToken(Type type) {
      // A null type throws NullPointerException here.
      this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
      rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
  }
}
