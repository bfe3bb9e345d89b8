package j.a.a.g;

import j.a.a.j.a_2;

/**
 * Stand-in for the banner slider library (not served by any registry): the slider's adapter, under
 * the names its callers use. a() is the slide count, b(position, holder) binds one slide.
 */
public abstract class b_2 {
    public abstract int a();

    public abstract void b(int position, a_2 holder);
}
