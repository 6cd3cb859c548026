package app.service.binding;

public interface Widget {
}
