package j.a.a.h;

/**
 * Stand-in for the banner slider library (not served by any registry): told which slide was
 * clicked.
 */
public interface b_2 {
    void a(int position);
}
