/*
 * Handler in the parser chain for single-quoted literals. Text between a quote and the next quote
 * becomes a StringNode on the stack. Any other character passes to the rest of the chain at the
 * same offset.
 */
package com.bytedance.adsdk.expression.engine.parser.handler;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.core.error.InvalidArgumentException;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.StringNode;

import java.util.Deque;

public class QuotedStringParser extends AbstractParser {

    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        if ('\'' != charAt(offset, expression)) {
            return chain.parse(expression, offset, tokenStack);
        }

        offset += 1;
        int newOffset = offset;
        int len = expression.length();
        // The first quote after the opening one always closes the literal. For example, 'ab'+1 at
        // offset 0 yields the string ab and returns offset 4, just past the closing quote.
        while (newOffset < len && charAt(newOffset, expression) != '\'') {
            newOffset++;
        }

        // Reaching the end of the text without a closing quote throws InvalidArgumentException
        // carrying the text from the opening quote onward.
        if (charAt(newOffset, expression) != '\'') {
            throw new InvalidArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), expression.substring(offset - 1));
        }

        String string = expression.substring(offset, newOffset);
        StringNode node = new StringNode(string);
        tokenStack.push(node);

        return newOffset + 1;
    }
}
