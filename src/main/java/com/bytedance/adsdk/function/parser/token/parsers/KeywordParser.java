/*
 * Scans a run of letters at the offset and tries ConstantNode on it. When the word is accepted,
 * this stage pushes the node and returns the offset just after the word.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.ConstantNode;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

// A whole word that ConstantNode takes as a constant; any other word is left to the next parsers
public class KeywordParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        int end = offset;
        while (Character.isLetter(charAt(end, expression))) {
            end++;
        }
        // The word must end cleanly. A following digit, '_', '$', '.', '[' or ']' makes it part of
        // a longer name or path, and '(' makes it a call, so "true.x" or "abc(" goes down the
        // chain.
        if (end == offset || CharUtils.isIdentifierPart(charAt(end, expression)) || charAt(end, expression) == '(') {
            return chain.parse(expression, offset, tokenStack);
        }
        ConstantNode node;
        try {
            node = new ConstantNode(expression.substring(offset, end));
        } catch (IllegalArgumentException notKeyword) {
            return chain.parse(expression, offset, tokenStack);
        }
        tokenStack.push(node);
        return end;
    }
}
