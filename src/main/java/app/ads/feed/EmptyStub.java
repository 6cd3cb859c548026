package app.ads.feed;

public class EmptyStub {
}
