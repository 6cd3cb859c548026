/*
 * Tokenizer stage that recognises a name directly followed by '(' and pushes a FunctionNode for
 * it. It leaves the offset on the bracket, so the bracket is read as its own token.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.FunctionNode;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

// A name directly followed by '(': the bracket and the arguments are read as further tokens
public class FunctionCallParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        if (!CharUtils.isIdentifierStart(charAt(offset, expression))) {
            return chain.parse(expression, offset, tokenStack);
        }
        int end = offset + 1;
        // Call names take letters, '_', '$' and digits but not '.' or brackets; in "a.b(" the scan
        // stops at '.', so the text goes on down the chain.
        while (CharUtils.isIdentifierStart(charAt(end, expression)) || CharUtils.isDigit(charAt(end, expression))) {
            end++;
        }
        // No whitespace may come between the name and the bracket: "max (1)" is not read as a call
        // here.
        if (charAt(end, expression) != '(') {
            return chain.parse(expression, offset, tokenStack);
        }
        tokenStack.push(new FunctionNode(expression.substring(offset, end)));
        return end;
    }
}
