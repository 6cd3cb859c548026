/*
 * Picks the next stage for raw image bytes by the request's response type. Type 2 needs a
 * decodable image, and type 3 passes the bytes through untouched. Any other type delivers animated
 * or undecodable data as bytes and decodes the rest. The data size is recorded on the request
 * before the choice is made.
 */
package com.bytedance.sdk.component.pipeline;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.util.ImageTypeUtils;
import com.security.strings.decoder.StringDecoder;

/**
 * 解码器类
 */
public class ByteArrayHandler implements RequestStage {

    private byte[] bytes;
    private NetResponse options;

    public ByteArrayHandler(byte[] data, NetResponse options) {
        this.bytes = data;
        this.options = options;
    }

    @Override
    public void handle(ImageRequest request) {
        int responseType = request.getResponseType();
        RequestHandler stage;
        //记录数据长度
        request.setDataSize(bytes.length);
        switch (responseType) {
            case 2: {
                // For type 2, undecodable bytes from a cache (options null) trigger a network
                // reload, while undecodable bytes from the network fail with code 1001.
                stage = ImageTypeUtils.isDecodableImage(bytes) ? new BitmapDecoder(bytes, options) : (options == null ? new NetworkLoader() : new ErrorHandler(1001, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), null));
                break;
            }
            case 3: {
                stage = new ResultDelivery<byte[]>(bytes, bytes, options, ImageTypeUtils.isAnimatedImage(bytes));
                break;
            }
            default: {
                boolean isAnimatedImg = ImageTypeUtils.isAnimatedImage(bytes);
                // Example: an animated image goes straight to delivery as bytes even if it could
                // be decoded, while a non-animated decodable image goes to BitmapDecoder.
                stage = isAnimatedImg ? new ResultDelivery(bytes, bytes, options, isAnimatedImg) : (ImageTypeUtils.isDecodableImage(bytes) ? new BitmapDecoder(bytes, options) : new ResultDelivery(bytes, bytes, options, isAnimatedImg));
                break;
            }
        }
        request.next(stage);
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 9);
    }
}
