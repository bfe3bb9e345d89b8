package app.tinker.callback;

public interface TinkerCallback {
}
