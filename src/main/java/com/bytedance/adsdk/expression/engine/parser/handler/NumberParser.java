/*
 * Handler in a parser chain that reads a numeric literal at the current offset and pushes it as a
 * NumberToken. If the text there does not start a number, it hands the same offset to the rest of
 * the chain. The returned offset is where the next handler resumes.
 */
package com.bytedance.adsdk.expression.engine.parser.handler;

import app.codec.Base64DecoderKt;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.expression.engine.util.CharUtils;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.type.Operator;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.NumberToken;

import java.util.Deque;

public class NumberParser extends AbstractParser {
    // A leading '-' only starts a number when nothing or an operator precedes it
    private boolean isNumberStart(String expression, int offset, Deque<ExprNode> tokenStack) {
        // A '-' counts as a sign only when the stack is empty or its top is an operator; after an
        // operand it is left for the operator handler. In "3-2", once 3 is pushed, '-' returns
        // false, while "-2" at offset 0 returns true. A sign not followed by a digit throws with
        // the text before it.
        if ('-' == charAt(offset, expression)) {
            if (null != tokenStack.peek() && !Operator.isOperatorType(tokenStack.peek().getType())) {
                return false;
            }
            if (!CharUtils.isDigit(charAt(offset + 1, expression))) {
                throw new IllegalArgumentException(StringDecoder.decryptString(new byte[]{}, 181) + expression.substring(0, offset));
            }
            return true;
        }

        return CharUtils.isDigit(charAt(offset, expression));
    }

    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        if (!isNumberStart(expression, offset, tokenStack)) {
            return chain.parse(expression, offset, tokenStack);
        }

        int newOffset = offset;
        if (charAt(offset, expression) == '-') {
            newOffset += 1;
        }

        // Digits and at most one '.' are consumed; for example, "12.5+1" from offset 0 stops at
        // offset 4.
        boolean isSeenNumberPoint = false;
        while (CharUtils.isDigit(charAt(newOffset, expression)) || (!isSeenNumberPoint && charAt(newOffset, expression) == '.')) {
            if (charAt(newOffset++, expression) == '.') {
                isSeenNumberPoint = true;
            }
        }

        // A second '.' directly after the literal, as in "1.2.3", is rejected rather than split
        // into two numbers.
        if ('.' == charAt(newOffset, expression)) {
            throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107) + expression.substring(offset, newOffset));
        }

        // The substring starts at the original offset, so a leading sign stays part of the token
        // text.
        String numberString = expression.substring(offset, newOffset);
        NumberToken token = new NumberToken(numberString);
        tokenStack.push(token);
        return newOffset;
    }
}
