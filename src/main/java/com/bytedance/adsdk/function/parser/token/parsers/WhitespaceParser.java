/*
 * Tokenizer stage that skips a run of whitespace, pushes no token and returns the offset after the
 * run.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;

import java.util.Deque;

public class WhitespaceParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        int newOffset = offset;
        while (newOffset < expression.length() && Character.isWhitespace(expression.charAt(newOffset))) {
            newOffset++;
        }
        // The chain is called only when no whitespace was found, so each call either skips spaces
        // or lets the next stage try.
        return newOffset == offset ? chain.parse(expression, offset, tokenStack) : newOffset;
    }
}
