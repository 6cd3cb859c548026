/*
 * Handler in the parser chain that turns operator characters into OperatorToken entries on the
 * token stack. If the current character is not an operator character, the chain continues at the
 * same offset. Otherwise Operator.fromSymbol is tried on two characters and then on one, and the
 * returned offset lies just past the consumed symbol.
 */
package com.bytedance.adsdk.expression.engine.parser.handler;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.expression.engine.util.CharUtils;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.type.Operator;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.OperatorToken;

import java.util.Deque;

public class OperatorParser extends AbstractParser {

    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        int newOffset;
        if (!CharUtils.isOperatorChar(charAt(offset, expression))) {
            return chain.parse(expression, offset, tokenStack);
        }

        // Two-character operators take precedence over single-character ones
        char[] chars = new char[2];
        chars[0] = charAt(offset, expression);
        chars[1] = charAt(offset + 1, expression);

        String operator = new String(chars);
        // A known two-character symbol advances the offset by 2; otherwise the first character
        // alone is looked up and the offset advances by 1.
        if (null != Operator.fromSymbol(operator)) {
            Operator type = Operator.fromSymbol(operator);
            OperatorToken token = new OperatorToken(type);
            tokenStack.push(token);
            newOffset = offset + 2;
        } else {
            operator = String.valueOf(charAt(offset, expression));

            // A character accepted by isOperatorChar but unknown as a symbol throws
            // IllegalArgumentException naming that character and the text before it.
            if (null != Operator.fromSymbol(operator)) {
                Operator type = Operator.fromSymbol(operator);
                OperatorToken token = new OperatorToken(type);
                tokenStack.push(token);
                newOffset = offset + 1;
            } else {
                throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46) + operator + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159) + expression.substring(0, offset));
            }
        }

        return newOffset;
    }
}
