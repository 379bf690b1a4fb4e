package app.compat;

/**
 * What an InsetsListener is attached to; layout.InsetsTarget is the one kind.
 */
public interface InsetsHost {
}
