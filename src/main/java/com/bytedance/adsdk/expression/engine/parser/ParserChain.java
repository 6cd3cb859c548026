package com.bytedance.adsdk.expression.engine.parser;

import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Deque;

// The rest of the tokenizer: returns the offset after the token it pushed, or the same offset when nothing matched
public interface ParserChain {
    int parse(String expression, int offset, Deque<ExprNode> tokenStack);
}
