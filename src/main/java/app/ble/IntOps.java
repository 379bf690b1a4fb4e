/*
 * Two int helpers that throw NullPointerException on zero, otherwise compare or decrement.
 */
package app.ble;

public final class IntOps
{
    public static boolean matches(int x, int y)
    {
        if (x == 0)
            throw null;

        return (x == y);
    }

    public static int minusOne(int x)
    {
        if (x == 0)
            throw null;

        return x - 1;
    }
}
