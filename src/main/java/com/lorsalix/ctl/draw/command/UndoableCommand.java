package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.util.Command;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Command that can be undone, acting on a set of figures.
 */

public abstract class UndoableCommand
     extends Command
     implements Cloneable
{
     protected Figure mShapes[];

     /**
      * Construct undoable command for an array of figures.
      */

     public UndoableCommand(String name, Figure shapes[])
     {
          super(name);
          mShapes = shapes;
     }

     /**
      * Construct undoable command for an vector of figures.
      */

     public UndoableCommand(String name, Vector shapesVec)
     {
          // An empty vector gives a zero-length array, unlike the name-only constructor, which
          // leaves the array null.
          this(name, (Figure[])shapesVec.toArray(new Figure[shapesVec.size()]));
     }

     /**
      * Construct undoable command for an enumerator of figures.
      */

     public UndoableCommand(String name, FigureEnumeration figEnum)
     {
          super(name);

          Vector v = new Vector();
          while (figEnum.hasMoreElements())
               v.add(figEnum.nextFigure());

          mShapes = (Figure[])v.toArray(new Figure[v.size()]);
     }

     /**
      * Construct undoable command for a single figure.
      */

     public UndoableCommand(String name, Figure shape)
     {
          super(name);
          mShapes = new Figure[1];
          mShapes[0] = shape;
     }

     /**
      * Construct undoable command for no figures.
      */

     public UndoableCommand(String name)
     {
          super(name);
          // Null rather than empty, so getFigures callers must handle null.
          mShapes = null;
     }

     public Figure[] getFigures()
     {
          // Hands out the internal array itself, so changes by the caller show up inside the
          // command.
          return mShapes;
     }

     /**
      * Unexecute the command.
      */
     public abstract void unexecute();

     /**
      * Flag whether the command can be undone.
      */

     public boolean isUnExecutable()
     {
          return true;
     }

     /**
      * Get recursive clone of command using Java (de)serialization.
      */

     public Object clone()
     {
          // Stays null if writing or reading fails, so callers must be ready for a null clone.
          Object clone = null;

          ByteArrayOutputStream output;
          output = new ByteArrayOutputStream(200);
          try
          {
               ObjectOutput objectOutput = new ObjectOutputStream(output);
               // Every field reachable from this command, including the figures, must be
               // serializable for the copy to succeed.
               objectOutput.writeObject(this);
               objectOutput.close();
          }
          catch (java.io.IOException e)
          {
               System.out.println("Class not found: " + e);
          }

          // Reads back whatever bytes were written; after a write failure this stream is
          // incomplete and reading it fails too.
          InputStream input = new ByteArrayInputStream(output.toByteArray());
          try
          {
               ObjectInput objectInput = new ObjectInputStream(input);
               clone = objectInput.readObject();
          }
          catch (java.io.IOException e)
          {
              System.out.println(e.toString());
          }
          catch (java.lang.ClassNotFoundException e)
          {
              System.out.println("Class not found: " + e);
          }

          return clone;
     }
}
