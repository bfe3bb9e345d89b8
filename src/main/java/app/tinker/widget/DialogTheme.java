package app.tinker.widget;

/**
 * The theme a dialog is built with; dialogs take the default one.
 */
public class DialogTheme {
    public static DialogTheme defaultTheme = new DialogTheme();
}
