package app.databinding.layout;

public interface BindingMarker {
}
