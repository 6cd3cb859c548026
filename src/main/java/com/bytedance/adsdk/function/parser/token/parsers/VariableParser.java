/*
 * Tokenizer stage that reads a path starting with a letter, '_' or '$' and running on through
 * letters, digits, '.', '[' and ']'. It pushes the whole path as one PropertyNode.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.PropertyNode;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

// A property path (name, dots, [index]) that is not followed by '(' (that is a function call)
public class VariableParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        if (!CharUtils.isIdentifierStart(charAt(offset, expression))) {
            return chain.parse(expression, offset, tokenStack);
        }
        int end = offset + 1;
        // The scan does not check the path's structure, so "a..b]" is read as one token.
        while (CharUtils.isIdentifierPart(charAt(end, expression))) {
            end++;
        }
        // A name directly before '(' is declined, so a call name is never taken as a property,
        // even one with dots such as "a.b(".
        if (charAt(end, expression) == '(') {
            return chain.parse(expression, offset, tokenStack);
        }
        tokenStack.push(new PropertyNode(expression.substring(offset, end)));
        return end;
    }
}
