package com.bytedance.adsdk.expression.engine.parser.handler;

import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Deque;

public abstract class AbstractParser {
    // Reads one token at offset onto the stack, or hands the offset on to the chain
    public abstract int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain);

    // The character at offset, or 0 past the end
    protected char charAt(int offset, String expression) {
        return offset >= 0 && offset < expression.length() ? expression.charAt(offset) : 0;
    }
}
